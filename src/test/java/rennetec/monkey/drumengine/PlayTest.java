/*
 * Drives the piano app under Robolectric with made-up touch events of one or two pointers and
 * checks what each gesture does: which key sounds, when a key counts as released, which effects
 * appear in the scene and how the background gradient shifts. Each test launches through start(),
 * which also returns the sound pool's shadow so that played resources can be asserted. Key state
 * is read from each drum's lastHit and lastReleased times. The keyboards are shared across
 * launches, so some tests reset those times first. Timing rules such as the 50 ms chord window are
 * driven by PianoApp.idle, which sleeps and advances the main looper by the same amount.
 */
package rennetec.monkey.drumengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

import rennetec.monkey.piano.MonkeysPianos;
import rennetec.monkey.piano.PianoApp;
import rennetec.monkey.piano.R;
import rennetec.monkey.piano.SpacePianoActivity;
import rennetec.spaceengine.Firework;
import rennetec.spaceengine.SceneInspector;
import rennetec.spaceengine.TouchIndicator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {
	private static final int DOWN = MotionEvent.ACTION_DOWN;
	/**
	 * Pointer index 1 goes down: ACTION_POINTER_DOWN (5) with 1 shifted into the pointer index
	 * bits (1 << 8 = 256) gives 261. SECOND_UP is built the same way and gives 262. Both need an
	 * event that lists both pointers, which is why they are sent with BOTH.
	 */
	private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	private static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	/**
	 * Pointer ids for a two-finger event: the first point gets id 0 and the second id 1.
	 */
	private static final int[] BOTH = { 0, 1 };

	private SpacePianoActivity activity;
	private final Drum c = MonkeysPianos.SMALL.drums.get(0);
	private final Drum d = MonkeysPianos.SMALL.drums.get(1);
	private final Drum e = MonkeysPianos.SMALL.drums.get(2);
	/**
	 * Index 7 is the key the tests expect to sound p1_cis1.
	 */
	private final Drum cis = MonkeysPianos.SMALL.drums.get(7);

	/**
	 * Launch waits until the welcome text shows. The returned shadow records every resource the
	 * pool has played.
	 */
	private ShadowSoundPool start() {
		activity = PianoApp.launch().get();
		return shadowOf(SpaceDrum.instance.getSfx().soundPool);
	}

	/**
	 * Renders only this key's drum object into a bitmap just large enough to hold its area, and
	 * returns the alpha (0 to 255) of one pixel 20% in from the left and 10% up from the bottom.
	 * The >>> keeps the alpha unsigned. For an area from (0, 100) to (100, 300) it reads pixel
	 * (20, 280). A higher value after a touch means the key is drawn lit.
	 */
	private static int keyAlpha(Drum drum) {
		var area = drum.getArea();
		var bitmap = Bitmap.createBitmap((int) area.right + 1, (int) area.bottom + 1, Bitmap.Config.ARGB_8888);
		drum.drumObject.draw(new Canvas(bitmap));
		return bitmap.getPixel((int) (area.left + area.width() * 0.2f), (int) (area.bottom - area.height() * 0.1f)) >>> 24;
	}

	/** The keyboards are shared by all starts: forget what earlier ones did to these keys. */
	private static void forgetEarlierTouches(Drum... keys) {
		for (var key : keys) {
			// With both times at zero, released() holds, since 0 >= 0.
			key.lastHit = 0;
			key.lastReleased = 0;
		}
	}

	private static boolean released(Drum drum) {
		// Equal times count as released, so a key never hit counts as released.
		return drum.lastReleased >= drum.lastHit;
	}

	@Test
	public void aTouchPlaysTheKeyWithItsEffectsAndLiftingReleasesIt() {
		var sounds = start();
		var gradient = SpaceDrum.instance.getSpaceDrumView().myGradient;
		// Brightness of the gradient's first colour. A touch is expected to raise it by exactly
		// 0.2.
		var value = gradient.hsv1[2];
		// Reset before measuring, so the unlit reading does not depend on what earlier launches
		// did to c.
		forgetEarlierTouches(c);
		var unlit = keyAlpha(c);

		PianoApp.touch(activity, DOWN, PianoApp.center(c));
		assertTrue(sounds.wasResourcePlayed(R.raw.p1_c1));
		assertTrue(keyAlpha(c) > unlit);
		assertEquals(1, SceneInspector.count(TouchIndicator.class));
		assertEquals(1, SceneInspector.count(Firework.class));
		assertTrue(SceneInspector.texts().contains("C"));
		assertEquals(value + 0.2f, gradient.hsv1[2], 1e-5f);
		PianoApp.frame(activity);

		// Sliding the same pointer onto d plays d and ends c's press without any up event.
		PianoApp.touch(activity, MotionEvent.ACTION_MOVE, PianoApp.center(d));
		assertTrue(sounds.wasResourcePlayed(R.raw.p1_d1));
		assertTrue(released(c));
		assertFalse(released(d));
		PianoApp.touch(activity, MotionEvent.ACTION_UP, PianoApp.center(d));
		assertTrue(released(d));
	}

	@Test
	public void aSecondKeyWithin50msPlaysAChord() {
		start();
		var view = SpaceDrum.instance.getSpaceDrumView();
		PianoApp.touch(activity, DOWN, PianoApp.center(c));
		// The second finger comes down with no idle in between, well inside the 50 ms window. The
		// chord doubles the fireworks from 2 to 4 and pushes the starfield. It also sets the
		// gradient's last two hues: hsv3 to the newer key e and hsv4 to the older key c.
		PianoApp.touch(activity, SECOND_DOWN, BOTH, PianoApp.center(c), PianoApp.center(e));

		assertEquals(4, SceneInspector.count(Firework.class));
		assertTrue(SceneInspector.sizePush(view.getStarfield()) > 0f);
		assertEquals(e.hsvMain[0], view.myGradient.hsv3[0], 0f);
		assertEquals(c.hsvMain[0], view.myGradient.hsv4[0], 0f);
	}

	@Test
	public void aSecondKeyAfter50msIsNoChord() {
		start();
		var hue = SpaceDrum.instance.getSpaceDrumView().myGradient.hsv4[0];
		PianoApp.touch(activity, DOWN, PianoApp.center(c));
		// 60 ms is past the 50 ms window, so the second key is a separate hit: only two fireworks,
		// and hsv4 keeps the hue read before the touches.
		PianoApp.idle(60);
		PianoApp.touch(activity, SECOND_DOWN, BOTH, PianoApp.center(c), PianoApp.center(e));

		assertEquals(2, SceneInspector.count(Firework.class));
		assertEquals(hue, SpaceDrum.instance.getSpaceDrumView().myGradient.hsv4[0], 0f);
	}

	@Test
	public void aBlackKeyWinsOverTheWhiteKeyUnderItAndLeavingTheKeysReleasesItOnceAndComingBackPlaysItAgain() {
		var sounds = start();
		var point = PianoApp.center(cis);
		// The centre of cis plays cis alone, while neither c nor d sounds.
		PianoApp.touch(activity, DOWN, point);
		assertTrue(sounds.wasResourcePlayed(R.raw.p1_cis1));
		assertFalse(sounds.wasResourcePlayed(R.raw.p1_c1));
		assertFalse(sounds.wasResourcePlayed(R.raw.p1_d1));

		// Moving to y = 70 leaves every key, so cis is released. The idle means any second release
		// would carry a later time, so an unchanged lastReleased after the move to y = 60 proves
		// cis was released only once.
		PianoApp.touch(activity, MotionEvent.ACTION_MOVE, new PointF(point.x, 70));
		assertTrue(released(cis));
		var releasedAt = cis.lastReleased;
		PianoApp.idle(10);
		PianoApp.touch(activity, MotionEvent.ACTION_MOVE, new PointF(point.x, 60));
		assertEquals(releasedAt, cis.lastReleased);

		// Cleared so the next assertion proves a fresh play, not the earlier one.
		sounds.clearPlayed();
		PianoApp.touch(activity, MotionEvent.ACTION_MOVE, point);
		assertTrue(sounds.wasResourcePlayed(R.raw.p1_cis1));
	}

	@Test
	public void aPointerIsFinishedWhenItGoesMissingAndAllAreOnUp() {
		start();
		PianoApp.touch(activity, DOWN, PianoApp.center(c));
		PianoApp.touch(activity, SECOND_DOWN, BOTH, PianoApp.center(c), PianoApp.center(e));
		// A MOVE that lists only id 1 means pointer 0 has gone missing, so its key c is released
		// while e keeps sounding.
		PianoApp.touch(activity, MotionEvent.ACTION_MOVE, new int[] { 1 }, PianoApp.center(e));
		assertTrue(released(c));
		assertFalse(released(e));

		PianoApp.touch(activity, MotionEvent.ACTION_UP, new int[] { 1 }, PianoApp.center(e));
		assertTrue(released(e));
	}

	@Test
	public void aLiftedPointerIsFinishedAtOnceSoItsIdCanStartANewTouchAndACancelFinishesAll() {
		start();
		forgetEarlierTouches(c, e);
		PointF[] keys = { PianoApp.center(c), PianoApp.center(e) };
		PianoApp.touch(activity, DOWN, keys[0]);
		PianoApp.touch(activity, SECOND_DOWN, BOTH, keys);
		// Lifting pointer index 1 releases e at once, while pointer 0 keeps holding c.
		PianoApp.touch(activity, SECOND_UP, BOTH, keys);
		assertTrue(released(e));
		assertFalse(released(c));

		// The idle gives the next hit a later time, so a larger lastHit shows that id 1 started a
		// new touch.
		PianoApp.idle(10);
		var firstHit = e.lastHit;
		PianoApp.touch(activity, SECOND_DOWN, BOTH, keys);
		assertTrue(e.lastHit > firstHit);
		assertFalse(released(e));

		// A cancel ends every pointer.
		PianoApp.touch(activity, MotionEvent.ACTION_CANCEL, BOTH, keys);
		assertTrue(released(c));
		assertTrue(released(e));
	}

	@Test
	public void headsetEventsShowTheirTextsButNotTheFirstAfterAResume() {
		var controller = PianoApp.launch();
		activity = controller.get();
		var connected = activity.getString(R.string.headphone_connected1);
		var disconnected = activity.getString(R.string.headphone_disconnected);

		// The first plug event after the launch only records the state and shows no connected
		// text.
		plug(1);
		assertTrue(SpaceDrum.instance.headsetPluggedIn);
		assertFalse(SceneInspector.texts().contains(connected));
		plug(0);
		assertTrue(SceneInspector.texts().contains(disconnected));
		plug(1);
		assertTrue(SceneInspector.texts().containsAll(java.util.List.of(connected,
				activity.getString(R.string.headphone_connected2), activity.getString(R.string.headphone_connected3))));

		// After the resume, the first event again shows nothing: the disconnected text count stays
		// at the one shown before the pause. The next plug adds a second connected text.
		controller.pause().resume();
		plug(0);
		assertEquals(1, Collections.frequency(SceneInspector.texts(), disconnected));
		plug(1);
		assertEquals(2, Collections.frequency(SceneInspector.texts(), connected));
	}

	/**
	 * Broadcasts a headset plug intent with the given state, then idles so the main looper
	 * delivers it.
	 */
	private void plug(int state) {
		activity.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
		PianoApp.idle(10);
	}
}
