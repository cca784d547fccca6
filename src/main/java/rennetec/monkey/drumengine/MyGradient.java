/*
 * Paints a left-to-right background gradient from four HSV stops that hits brighten by raising
 * their value. Each draw first advances the fade using the view's deltaTFloat, lowering value
 * toward minVal and clamping it to maxVal, and raising saturation back to 1. It then renders a
 * fresh GradientDrawable over the current bounds, so drawing also drives the animation.
 */
package rennetec.monkey.drumengine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class MyGradient extends Drawable
{
	public float[] hsv1 = new float[] { 340, 1, 0.3f };
	public float[] hsv2 = new float[] { 50, 1, 0.2f };
	public float[] hsv3 = new float[] { 120, 1, 0.1f };
	public float[] hsv4 = new float[] { 180, 1, 0.2f };
	
	public float minVal = 0;
	public float maxVal = 0.4f;
	
	public float satIncrese = 1f;
	public float valIncrese = -0.3f;
	
	@Override
	public void draw (Canvas canvas)
	{
		// change the colors by deltaT and keep the value between minVal and maxVal
		float[][] arrays = { hsv1, hsv2, hsv3, hsv4 };
		
		for (float[] f : arrays)
		{
			// change V
			if (f[2] > 0)
			{
				// For example, deltaTFloat 0.5 lowers a value of 0.4 by 0.15 to 0.25; a stop
				// already at 0 is skipped by the guard above.
				f[2] += valIncrese * SpaceDrum.instance.getSpaceDrumView ().deltaTFloat;
				
				if (f[2] < minVal)
					f[2] = minVal;
				else if (f[2] > maxVal)
					f[2] = maxVal;
			}
			
			// increase S up to 1
			if (f[1] < 1)
			{
				f[1] += satIncrese * SpaceDrum.instance.getSpaceDrumView ().deltaTFloat;
				
				if (f[1] > 1)
					f[1] = 1;
			}
		}
		
		
		int[] colors = new int[]
		{
			Color.HSVToColor (hsv1),
			Color.HSVToColor (hsv2),
			Color.HSVToColor (hsv3),
			Color.HSVToColor (hsv4)
		};
		
		GradientDrawable drawee = new GradientDrawable (GradientDrawable.Orientation.LEFT_RIGHT, colors);
		drawee.setDither (true);
		drawee.setBounds (getBounds ());
		drawee.draw (canvas);
	}
	
	
	
	@Override
	public int getOpacity ()
	{
		return PixelFormat.UNKNOWN;
	}
	
	
	
	@Override
	public void setAlpha (int alpha) { }


	@Override
	public void setColorFilter (ColorFilter cf) { }
}
