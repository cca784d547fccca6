package rennetec.monkey.piano;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import rennetec.monkey.drumengine.SpaceDrum;

/**
 * The start: launches the manifest's launcher activity in landscape, lets the sounds and the ad
 * banner load, draws the window and saves it as a PNG (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpacePianoStart {

	@Test
	public void start() throws Exception {
		var context = RuntimeEnvironment.getApplication();
		var launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		var launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		var activity = Robolectric.buildActivity(launcher, launch).setup().get();

		var ad = (LinearLayout) activity.findViewById(R.id.linearLayoutAd);
		long until = System.currentTimeMillis() + 20000;
		while ((SpaceDrum.instance.getDrumkit().drums.isEmpty() || ad.getChildCount() == 0)
				&& System.currentTimeMillis() < until) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}

		View root = activity.getWindow().getDecorView();
		var bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		var file = new File(System.getProperty("start.png", "target/space-piano.png")).getAbsoluteFile();
		try (var out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Space Piano drawn to " + file);
	}
}
