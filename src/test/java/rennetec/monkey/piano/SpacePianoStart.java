/*
 * Launches whichever activity the manifest marks as launcher under Robolectric with native
 * graphics, waits until the drum kit has sounds and the ad container holds a view, then renders
 * the window through PianoApp.frame and writes it as a PNG under target. The launcher class is
 * read from the package manager's launch intent, so the test follows the manifest.
 */
package rennetec.monkey.piano;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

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
		// A non-empty drum list shows the sounds are loaded, and a child in the ad layout shows
		// the banner slot was filled; both are required before the frame is taken.
		PianoApp.waitFor(() -> !SpaceDrum.instance.getDrumkit().drums.isEmpty() && ad.getChildCount() > 0);

		var bitmap = PianoApp.frame(activity);
		var file = new File("target/space-piano.png").getAbsoluteFile();
		try (var out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Space Piano drawn to " + file);
	}
}
