/*
 * Draws a scrolling field of small square stars whose motion and colour react to push calls.
 * createStars places stars at random inside the drawable bounds. Each draw moves every star by
 * speedX and speedY, scaled by its own speed and the view's time step, respawns any that left the
 * bounds on the trailing edge, paints them, then decays the push effect. push replaces the hue
 * palette, enlarges the stars, raises their saturation, and can pick a new random direction.
 */
package rennetec.spaceengine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

public class Starfield2D extends Drawable {
	protected int nbStars = 400;
	/**
	 * Extra size as a multiple of each star's size; capped at 3 by push and shrunk after every
	 * draw.
	 */
	protected float sizePush = 0f;
	/**
	 * Palette of HSV entries; each star holds an index into it.
	 */
	protected float[][] hsvs = new float[][]{{0f, 1f, 0.5f}};
	/**
	 * Saturation floor shared by all stars; raised by push and faded in draw.
	 */
	protected float minSat = 0f;
	protected @Getter @Setter float speedX;
	protected @Getter @Setter float speedY;
	protected @Getter @Setter float speedRandomizer = 1f;
	protected @Getter @Setter float speedStatic = 2.1f;
	protected ArrayList<Star> stars = new ArrayList<Star>();
	protected @Getter @Setter boolean fadeSaturation = true;
	protected Paint paint = new Paint();
	
	public Starfield2D() {
		paint.setAntiAlias(Ether.instance.getSpaceView().antialias);
		paint.setColor(0xFF666666);
		speedX = 0f;
		speedY = 3.21f;
	}

	public void createStars(int nbStars) {
		this.nbStars = nbStars;
		stars = new ArrayList<Star>();
		for (var i = 0; i < nbStars; i++) {
			var s = new Star();
			randomizeStar(s, true);
			stars.add(s);
		}
	}

	public void randomizeAll() {
		for (var i=0; i<stars.size(); i++) {
			var s = stars.get(i);
			randomizeStar(s, true);
		}
	}

	public void randomizeStar(Star s, boolean wholeScreen) {
		var probabilityX = 0.5f;
		// Picks the chance of respawning on a vertical edge from each axis's share of the speed;
		// e.g. speedX 1 and speedY 3 give 0.25. With no motion at all it is 1.
		if (speedX != 0 && speedY != 0) {
			var sum = Math.abs(speedX) + Math.abs(speedY);
			probabilityX = Math.abs(speedX) / sum;
		} else {
			if (speedX != 0) { probabilityX = 1f; }
			else if (speedY != 0) { probabilityX = 0f; }
			else{ probabilityX = 1f; }
		}
		var x = 0f;
		var y = 0f;
		if (wholeScreen) {
			x = (float) (Math.random() * getBounds().width()) + getBounds().left;
			y = (float) (Math.random() * getBounds().height()) + getBounds().top;
		} else {
			// respawn on the edge the stars move away from, chosen by the share of the speed along each axis
			var useX = (Math.random() <= probabilityX);
			if (useX) {
				if (speedX >= 0f) { x = 0f; }
				else { x = getBounds().right - 1; }
				y = (float) (Math.random() * getBounds().height()) + getBounds().top;
			} else {
				if (speedY >= 0f) { y = 0f; }
				else { y = (float) getBounds().height() - 1; }
				x = (float) (Math.random() * getBounds().width());
			}
		}
		s.x = x;
		s.y = y;
		// Each star's speed factor lies in [speedStatic, speedStatic + speedRandomizer).
		s.speed = (float) (speedStatic + Math.random() * speedRandomizer);
		// The size ranges from 0.04% to 0.44% of the bounds width.
		s.size = (float) (getBounds().width() * 0.004f * (Math.random()+0.1));
		s.brightness = (float) (0.4f + Math.random() * 0.6f);
		s.hsvIndex = (int) (Math.random() * hsvs.length);
	}

	public void push(float sizePush, float[] hues) {
		push(sizePush, hues, true);
	}

	public void push(float sizePush, float[] hues,  boolean changeSpeed) {
		hsvs = new float[hues.length][3];
		for (var i=0; i<hues.length; i++) {
			hsvs[i] = new float[]{hues[i], 0f, 1f};
		}
		this.sizePush += sizePush;
		if (this.sizePush > 3f) { this.sizePush = 3f; }
		// Each push raises the saturation floor by 0.5, so two pushes reach the cap of 1.
		minSat += 0.5f;
		if (minSat > 1f) { minSat = 1f; }
		if (changeSpeed) {
			var w = getBounds().width();
			// Both speed components are drawn from ±2.5% of the bounds width.
			speedX = (float)(((Math.random() - 0.5) * 0.05f) * w);
			speedY = (float)(((Math.random() - 0.5) * 0.05f) * w);
		}
	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void draw(Canvas c) {
		var view = Ether.instance.spaceView;
		var w = getBounds().width();
		var h = getBounds().height();
		for (var s : stars) {
			s.x += speedX * s.speed * view.deltaTFloat;
			s.y += speedY * s.speed * view.deltaTFloat;
			if (s.x < 0f || s.x > w) {
				randomizeStar(s, false);
			} else if (s.y < 0f || s.y > h) {
				randomizeStar(s, false);
			}
			var size = s.size;
			float[] hsv = {0f, 0f, 0.5f};
			// After a push with fewer hues, a star's index can exceed the palette; such a star
			// keeps hue 0.
			if(s.hsvIndex < hsvs.length){
				hsv = hsvs[s.hsvIndex];
			}
			// The palette entry is edited in place, but value and saturation are reset for every
			// star before use, so earlier stars do not carry over.
			hsv[2] = 0.5f;
			hsv[1] = minSat;
			if (sizePush > 0f) {
				size += sizePush * s.size;
				hsv[2] += Math.min(1f, sizePush) * 0.5f;
				// A push blends saturation from minSat toward 1 and value from 0.5 toward 1, both
				// fully reached once sizePush is at least 1.
				hsv[1] += Math.min(1f, sizePush) * (1f - minSat);
			}
			var color = Color.HSVToColor(new float[]{
		    		hsv[0],
		    		hsv[1],
		    		hsv[2] * s.brightness
		    });
			paint.setColor(color);
			c.drawRect(s.x - size*0.5f, s.y - size*0.5f, s.x + size*0.5f,
					s.y + size*0.5f, paint);
		}
		if (sizePush > 0f) {
			// The decay is 0.05 plus 20% per draw, e.g. 3 → 2.35 → 1.83.
			sizePush -= 0.05f + sizePush * 0.2f;
			if (sizePush < 0f) { sizePush = 0f; }
		}
		if (fadeSaturation && minSat > 0f) {
			// Fading 0.003 per draw, a full floor of 1 takes about 334 draws to reach 0.
			minSat -= 0.003f;
			if (minSat < 0f) { minSat = 0f; }
		}
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter filter) {
	}
	
	/**
	 * Per-star position, speed factor, size, brightness in [0.4, 1) and palette index.
	 */
	private static class Star{
		public float x;
		public float y;
		public float brightness;
		public float speed;
		public float size;
		public int hsvIndex;
	}

}
