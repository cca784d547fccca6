/*
 * Draws one drum every frame from its scaled path, or a rounded scene rectangle when it has no
 * path, and brightens and thickens the outline for 300 ms after a hit, or after a release for
 * sustaining drums. Sustaining drums also get a faint constant fill. The shared paint is restyled
 * for each pass and set back to stroke before the final thin outline.
 */
package rennetec.monkey.drumengine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import rennetec.spaceengine.Ether;
import rennetec.spaceengine.SpaceObject;

/**
 * Draws a drum on the screen, highlighting it after a hit or release.
 * 
 */
public class DrumObject extends SpaceObject
{
	protected Drum drum;
	
	public DrumObject (Drum drum)
	{
		this.drum = drum;
		
		paint.setColor (drum.colorMain);
		paint.setAlpha (160);
		paint.setStyle (Paint.Style.STROKE);
	}
	
	
	
	
	
	@Override
	public void live ()
	{
	}
	
	
	
	@Override
	public void draw (Canvas canvas)
	{
		long timeSinceHitOrRelease = 0;
		
		if (drum.sustain)
		{
			// While a sustaining drum is held, lastHit is later than lastReleased and the value
			// stays 0, so the highlight stays full until release.
			if (drum.lastHit <= drum.lastReleased)
				timeSinceHitOrRelease = System.currentTimeMillis () - drum.lastReleased;
			else if (drum.lastHit == 0)
				timeSinceHitOrRelease = 10000;
		}
		else
		{
			timeSinceHitOrRelease = System.currentTimeMillis () - drum.lastHit;
		}

		
		
		if (timeSinceHitOrRelease < 300)
		{
			// For example, 150 ms gives highlight 0.5, so a stroke width of 0.015 of sceneWidth
			// and alpha 80.
			float highlight = 1.0f - (timeSinceHitOrRelease / 300.0f);
			
			if (drum.sustain)
			{
				// draw fill
				paint.setStyle (Paint.Style.FILL);
				paint.setAlpha ((int)(80.0f * highlight));
				drawShape (canvas);
				paint.setStyle (Paint.Style.STROKE);
			}
			
			int sceneWidth = Ether.instance.getSpaceView ().sceneWidth;
			
			paint.setStrokeWidth (0.03f * highlight * sceneWidth);
			paint.setAlpha ((int)(160.0f * highlight));
			
			drawShape (canvas);
		}
		
		if (drum.sustain)
		{
			// draw the faint "sustain" fill
			paint.setStyle (Paint.Style.FILL);
			paint.setAlpha (50);
	        
	        drawShape (canvas);
	        
			paint.setStyle (Paint.Style.STROKE);
		}
		
		paint.setStrokeWidth (1.0f);
		paint.setAlpha (drum.sustain ? 255 : 160);
		
		drawShape (canvas);
	}
	
	
	
	public void drawShape (Canvas canvas)
	{
		if (drum.getPath () != null)
		{
			canvas.drawPath (drum.getPath (), paint);
		}
		else
		{
			// draw the rect area
			RectF area = drum.getArea ();
			float cornerSize = Ether.instance.getSpaceView ().sceneWidth * 0.05f;
			
	        canvas.drawRoundRect (area, cornerSize, cornerSize, paint);
		}
	}
}
