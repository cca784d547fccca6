/*
 * Draws the scene background. On the first draw it builds a starfield sized to the scene, using
 * the stored star count, and gives the gradient the same bounds. On each later draw it paints the
 * gradient if enabled, then the stars if the count is above zero.
 */
package rennetec.monkey.drumengine;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import rennetec.spaceengine.SpaceView;
import rennetec.spaceengine.Starfield2D;

public class SpaceDrumView extends SpaceView {

	protected Starfield2D starfield;
	protected MyGradient myGradient = new MyGradient();
	
	public SpaceDrumView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void drawBackground(Canvas c) {
		// Because the stars are created only once, a later change to nbStars does not rebuild
		// them; it only switches drawing on or off at zero.
		if (starfield == null) {
			// one-time initialization
			starfield = new Starfield2D();
			starfield.setBounds(0, 0, sceneWidth, sceneHeight);
			starfield.createStars(SpaceDrum.instance.context.prefsVideoNbStars);
			myGradient.setBounds(starfield.getBounds());
		}
		
		if (SpaceDrum.instance.context.prefsVideoEnableGradient) {
			myGradient.draw(c);
		}
		
		if (SpaceDrum.instance.context.prefsVideoNbStars > 0) {
			starfield.draw(c);
		}
	}
	
	public Starfield2D getStarfield() {
		return starfield;
	}
	public MyGradient getMyGradient() {
		return myGradient;
	}
}
