package rennetec.monkey.piano;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import rennetec.monkey.drumengine.Drum;
import rennetec.spaceengine.SceneInspector;

/** Test helper: starts the app as Android would and acts on it as a user. */
public class PianoApp {

	/** Starts SpacePianoActivity and waits until its sounds and keyboard are loaded and it welcomes. */
	public static ActivityController<SpacePianoActivity> launch() {
		var controller = Robolectric.buildActivity(SpacePianoActivity.class).setup();
		var welcome = controller.get().getString(R.string.welcome1);
		waitFor(() -> SceneInspector.texts().contains(welcome));
		frame(controller.get());
		return controller;
	}

	/** Runs the main looper and lets background threads work until the condition holds. */
	public static void waitFor(BooleanSupplier condition) {
		long until = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
			idle(20);
		}
		assertTrue("condition not met in time", condition.getAsBoolean());
	}

	public static void idle(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Draws the window once, which is one frame of the scene. */
	public static Bitmap frame(Activity activity) {
		View root = activity.getWindow().getDecorView();
		var bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static PointF center(Drum drum) {
		var area = drum.getTouchArea();
		return new PointF(area.centerX(), area.centerY());
	}

	/** Sends a touch event with one pointer per point, the pointer ids being the given ids. */
	public static boolean touch(Activity activity, int action, int[] ids, PointF... points) {
		var properties = new MotionEvent.PointerProperties[points.length];
		var coords = new MotionEvent.PointerCoords[points.length];
		for (int i = 0; i < points.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = ids[i];
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = points[i].x;
			coords[i].y = points[i].y;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		long now = SystemClock.uptimeMillis();
		var event = MotionEvent.obtain(now, now, action, points.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		return activity.dispatchTouchEvent(event);
	}

	public static boolean touch(Activity activity, int action, PointF point) {
		return touch(activity, action, new int[] { 0 }, point);
	}

	/** Clicks the view that shows the given text, below root. */
	public static void click(View root, String text) {
		var view = findText(root, text);
		assertTrue("no view shows " + text, view != null);
		view.performClick();
		idle(10);
	}

	private static View findText(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			var group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				var found = findText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
