package rennetec.spaceengine;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A ring at a touch point that widens and fades out over half a second, then dies.
 */
public class TouchIndicator extends SpaceObject {
	protected float x;
	protected float y;
	protected int duration = 500;

	public TouchIndicator(float x, float y, int color) {
		this.x = x;
		this.y = y;
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
	}

	@Override
	public void live() {
		if (getAge() > duration) {
			kill();
		}
	}

	@Override
	public void draw(Canvas c) {
		var progress = Math.min(1f, getAge() / (float) duration);
		// The radius grows from 4% to 8% of the scene width.
		var radius = Ether.instance.getSpaceView().sceneWidth * 0.04f * (1f + progress);
		paint.setStrokeWidth(radius * 0.2f);
		paint.setAlpha((int) (255 * (1f - progress)));
		c.drawCircle(x, y, radius, paint);
	}
}
