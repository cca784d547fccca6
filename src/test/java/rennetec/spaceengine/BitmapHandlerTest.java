/*
 * Checks BitmapHandler's cache: a resource id gives the same bitmap until it is released, and
 * release by id, by bitmap, of everything, or per owner object recycles the bitmap. Before each
 * test the app is launched through PianoApp and the cache is emptied, so no test sees bitmaps left
 * by another.
 */
package rennetec.spaceengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import rennetec.monkey.piano.PianoApp;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapHandlerTest {

	@Before
	public void start() {
		PianoApp.launch();
		BitmapHandler.releaseAll();
	}

	@Test
	public void bitmapsAreLoadedOnceAndReleasedByIdByBitmapOrAll() {
		var start = BitmapHandler.get(R.drawable.start);
		assertEquals(48, start.getWidth());
		assertSame(start, BitmapHandler.get(R.drawable.start));

		BitmapHandler.release(R.drawable.start);
		assertTrue(start.isRecycled());
		var again = BitmapHandler.get(R.drawable.start);
		// After a release, get decodes a fresh bitmap rather than returning the recycled one.
		assertNotSame(start, again);

		var own = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		BitmapHandler.addBitmapToMemory(own);
		BitmapHandler.release(own);
		assertTrue(own.isRecycled());

		BitmapHandler.releaseAll();
		assertTrue(again.isRecycled());
	}

	@Test
	public void aSizeAppliesOnlyWhenTheBitmapIsLoaded() {
		var scaled = BitmapHandler.get(R.drawable.banner_rennetec, 100, 20);
		assertEquals(100, scaled.getWidth());
		assertEquals(20, scaled.getHeight());
		// The cached 100x20 bitmap comes back although 50x50 is asked, so a size counts only on
		// the first load.
		assertSame(scaled, BitmapHandler.get(R.drawable.banner_rennetec, 50, 50));
		// A size with a zero side is not applied, so stop keeps its own height of 48 instead of
		// 20.
		assertEquals(48, BitmapHandler.get(R.drawable.stop, 0, 20).getHeight());
	}

	@Test
	public void anObjectsBitmapsAreReleasedOnceNoOtherObjectUsesThem() {
		var first = new Object();
		var second = new Object();
		var shared = BitmapHandler.get(R.drawable.start, first);
		BitmapHandler.get(R.drawable.start, second);
		var own = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		BitmapHandler.addBitmapToMemory(own, first);

		// Only first's own bitmap is recycled here; the shared start bitmap lives on while second
		// still holds it and goes only once second is released too.
		BitmapHandler.releaseObjectBitmapsIfObsolete(first);
		assertTrue(own.isRecycled());
		assertFalse(shared.isRecycled());
		BitmapHandler.releaseObjectBitmapsIfObsolete(second);
		assertTrue(shared.isRecycled());
	}
}
