/*
 * Touches the last pixel column of the piano view and checks the scene: the note name effect "B",
 * centred on its x, ends within the view width, and one touch indicator appears. After 600 ms idle
 * and a drawn frame, the indicator is gone while the name effect is still alive.
 */
package rennetec.spaceengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import rennetec.monkey.drumengine.SpaceDrum;
import rennetec.monkey.piano.PianoApp;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SceneTest {

	@Test
	public void aNoteNameAtTheEdgeStaysOnScreenAndEffectsAreDroppedWhenTheirTimeIsUp() {
		var activity = PianoApp.launch().get();
		var width = SpaceDrum.instance.getSpaceDrumView().getWidth();
		PianoApp.touch(activity, MotionEvent.ACTION_DOWN, new PointF(width - 1, 400));

		var name = (TextEffect) SceneInspector.objects().stream()
				.filter(o -> o instanceof TextEffect && ((TextEffect) o).text.equals("B")).findFirst().get();
		assertTrue(name.x + name.paint.measureText("B") / 2 <= width);
		assertEquals(1, SceneInspector.count(TouchIndicator.class));

		PianoApp.idle(600);
		// The frame is drawn before counting so the scene has advanced past the indicator's time.
		PianoApp.frame(activity);
		assertEquals(0, SceneInspector.count(TouchIndicator.class));
		assertTrue(SceneInspector.objects().contains(name));
	}
}
