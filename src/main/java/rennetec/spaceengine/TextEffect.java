package rennetec.spaceengine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A text centred on a point. It appears after `delay` ms and fades out over `duration` ms, then
 * dies, unless it is told not to die: then it stays at full strength until told again.
 */
public class TextEffect extends SpaceObject {
	protected String text;
	protected float x;
	protected float y;
	protected int duration;
	protected int delay;
	protected boolean dontDie = false;

	/** the glow behind the text, drawn from detail level 2 on */
	public int color2 = 0x66FFFFFF;
	public int detailLevel = 1;

	public TextEffect(String text, float x, float y, int duration, float textSize) {
		this(text, x, y, duration, textSize, 0);
	}

	public TextEffect(String text, float x, float y, int duration, float textSize, int delay) {
		this.text = text;
		this.x = x;
		this.y = y;
		this.duration = duration;
		this.delay = delay;
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setDontDie(boolean dontDie) {
		this.dontDie = dontDie;
	}

	/**
	 * Moves the centre so that the whole text lies inside a w x h screen.
	 */
	public void keepOnScreen(int w, int h) {
		var halfWidth = paint.measureText(text) * 0.5f;
		var halfHeight = (paint.descent() - paint.ascent()) * 0.5f;
		x = Math.max(halfWidth, Math.min(w - halfWidth, x));
		y = Math.max(halfHeight, Math.min(h - halfHeight, y));
	}

	@Override
	public void live() {
		if (!dontDie && getAge() - delay > duration) {
			kill();
		}
	}

	@Override
	public void draw(Canvas c) {
		var age = getAge() - delay;
		if (age < 0) {
			return;
		}
		var strength = dontDie ? 1f : Math.max(0f, 1f - (float) age / duration);
		// the baseline that puts the middle of the text on y
		var baseline = y - (paint.descent() + paint.ascent()) * 0.5f;
		if (detailLevel >= 2) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(paint.getTextSize() * 0.15f);
			paint.setColor(color2);
			paint.setAlpha((int) (Color.alpha(color2) * strength));
			c.drawText(text, x, baseline, paint);
			paint.setStyle(Paint.Style.FILL);
		}
		paint.setColor(Color.WHITE);
		paint.setAlpha((int) (255 * strength));
		c.drawText(text, x, baseline, paint);
	}
}
