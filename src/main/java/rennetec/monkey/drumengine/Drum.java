package rennetec.monkey.drumengine;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Represents an area that can be hit on the screen.
 * 
 */
public class Drum
{
	/** unique id within the drumkit starting with 0 */
	protected int index;
	
	/**
	 * Drum rectangle in 0..1 units; x is scaled by the longer screen side and y by the shorter
	 * one.
	 */
	protected RectF areaBase;
	
	/** the actual screen area of the drum */
	protected RectF area;
	
	/**
	 * Built from the view's pixel size rather than the scene size, so it can be compared directly
	 * with touch coordinates.
	 */
	protected RectF touchArea;
	
	/** the vector path of the shape of the drum in a scale from 0 to 1 */
	public Path pathBase;
	
	/** the vector path of the shape of the drum scaled to the view */
	protected Path path;
	
	/** sound effect id to use on the globally used sound effect player */ 
	public int sfxId;
	
	/** global sound effect stream id for further manipulation */
	protected int sfxStreamId;
	
	/** volume for the sound effect on hit */
	public float sfxVolume = 1.0f;
	
	/** main color of this drum */
	public int colorMain = Color.RED;
	
	/** hsv array containing the hsv value of the main color */
	public float[] hsvMain;
	
	/** color for highlighting this drum */
	public int colorDark;
	
	/** id of the gradient background to target on (0-3)*/
	public int targetGradient = 0;
	
	/** if not 0 this value will be taken to determin the second bacground gradient to target according to targetGradient */
	public int targetGradientAdd = 0;

	/** what text to use on a hit */
	public String textEffectText = "POW";
	
	/** if this drum can be used */
	public boolean enabled = true;
	
	/** name to display */
	public String name = "Some Drum";
	
	/** if this drum should sustain the sound effect and fade it out on release */
	public boolean sustain;
	
	/** system time of last hit */
	public long lastHit;
	
	/** system time of last release */
	public long lastReleased;
	
	/**
	 * Set by SpaceDrum.setDrumkit; it stays null until then.
	 */
	public DrumObject drumObject;
	
	
	
	
	/** constructor with base area */
	public Drum (RectF area)
	{
		this.areaBase = area;
	}
	
	
	
	/**
	 * Gives the proper scaled area depending on scene metrics.
	 */
	public RectF getArea ()
	{
		// The area is computed once and cached, so later scene size changes are not picked up.
		if (area == null)
		{
			int w = SpaceDrum.instance.getSpaceDrumView().sceneWidth;
			int h = SpaceDrum.instance.getSpaceDrumView().sceneHeight;
			
			// The longer side is always treated as the width, so the layout is landscape in either
			// orientation. For example, a 480x800 scene gives w=800 and h=480, so a left of 0.5
			// becomes 400.
			if (w < h)
			{
				int c = w; w = h; h = c;
			}
			
			// An unmeasured scene (1 pixel or less) leaves the area null; the next call tries
			// again.
			if (w > 1 && h > 1)
				area = new RectF (areaBase.left * w, areaBase.top * h, areaBase.right * w, areaBase.bottom * h);
		}
		
		return area;
	}
	
	
	
	/**
	 * Gives the proper scaled touch area depending on view metrics.
	 */
	public RectF getTouchArea ()
	{
		if (touchArea == null)
		{
			int w = SpaceDrum.instance.getSpaceDrumView().getWidth();
			int h = SpaceDrum.instance.getSpaceDrumView().getHeight();
			
			if (w < h)
			{
				int c = w; w = h; h = c;
			}
			
			if (w > 1 && h > 1)
				touchArea = new RectF (areaBase.left * w, areaBase.top * h, areaBase.right * w, areaBase.bottom * h);
		}
		
		return touchArea;
	}
	
	
	
	/**
	 * Gives the scaled path matching the view's width/height.
	 */
	public Path getPath ()
	{
		// Null when there is no pathBase or the view is not measured yet; the scaled path is
		// cached after the first success.
		if (pathBase != null && path == null)
		{	
			int w = SpaceDrum.instance.getSpaceDrumView().getWidth();
			int h = SpaceDrum.instance.getSpaceDrumView().getHeight();
			
			if (w < h)
			{
				int c = w; w = h; h = c;
			}
			
			if (w > 1 && h > 1)
			{
				Matrix scaleMatrix = new Matrix ();
		        scaleMatrix.postScale (w, h);
		        
		        this.path = new Path (pathBase);
		        path.transform (scaleMatrix);
			}
		}
		
		return path;
	}
	
	
	
	/**
	 * Records the hit time, makes sure hsvMain exists because hitGradient reads hsvMain[0], then
	 * starts the sound.
	 */
	public void hit ()
	{	
		lastHit = System.currentTimeMillis ();
		
		// check if hsvMain is created
		if (this.hsvMain == null)
		{
			createHSVMain ();
		}
		
		// start manually so we get the streamId
		sfxStreamId = SpaceDrum.instance.getSfx().playSound (sfxId, sfxVolume, 1000000);
		
		if (SpaceDrum.instance.context.prefsVideoEnableGradient)
		{
			hitGradient (targetGradient);
			
			// This is an offset from targetGradient. For example, 1 plus 2 also lights gradient 3.
			// Results outside 1..3 fall through to hsv1.
			if (targetGradientAdd != 0)
				hitGradient (targetGradient + targetGradientAdd);
		}
	}
	
	
	
	public void createHSVMain ()
	{
		float[] hsvInt = new float[3];
		
		Color.RGBToHSV (Color.red (this.colorMain), Color.green (this.colorMain), Color.blue (this.colorMain), hsvInt);
		
		this.hsvMain = hsvInt;
	}
	
	
	
	/**
	 * Get the hsvMain value, secured against null pointer exception.
	 */
	public float[] getHSVMainSecure ()
	{
		// check if hsvMain is created
		if (this.hsvMain == null)
		{
			this.createHSVMain ();
		}
		
		return this.hsvMain;
	}
	
	
	
	/**
	 * Create a darker shade of the drum.
	 */
	public void createColorDark ()
	{
		float[] hsvInt = getHSVMainSecure ();
		
		// Keeps the hue and halves both saturation and value.
		this.colorDark = Color.HSVToColor (new float[] { hsvInt[0], hsvInt[1] / 2, hsvInt[2] / 2 });
	}
	
	
	
	/**
	 * Get the colorDark value, secured against null pointer exception.
	 */
	public int getColorDarkSecure ()
	{
		// check if colorDark is created
		if (this.colorDark == 0)
		{
			// A value of 0 marks the color as not yet created. HSVToColor returns an opaque color,
			// so a computed value is never 0.
			this.createColorDark ();
		}
		
		return this.colorDark;
	}
	
	
	
	public void release ()
	{
		lastReleased = System.currentTimeMillis ();
		
		// Only sustain drums fade out on release; the 300 ms fade matches the highlight window in
		// DrumObject.
		if (sustain)
			SpaceDrum.instance.getSfx ().fadeOut (sfxStreamId, 300, sfxVolume);
	}
	
	
	
	/** hits the defined gradient light */
	private void hitGradient (int g)
	{
		// Gradient 3 maps to hsv4, 2 to hsv3, 1 to hsv2, and anything else to hsv1. The +0.2
		// brightness is clamped by MyGradient on its next draw.
		if (g == 3)
		{
			SpaceDrum.instance.getSpaceDrumView ().myGradient.hsv4[0] = hsvMain[0];
			SpaceDrum.instance.getSpaceDrumView ().myGradient.hsv4[2] += 0.2f;
		}
		else if (g == 2)
		{
			SpaceDrum.instance.getSpaceDrumView ().myGradient.hsv3[0] = hsvMain[0];
			SpaceDrum.instance.getSpaceDrumView ().myGradient.hsv3[2] += 0.2f;
		}
		else if (g == 1)
		{
			SpaceDrum.instance.getSpaceDrumView ().myGradient.hsv2[0] = hsvMain[0];
			SpaceDrum.instance.getSpaceDrumView ().myGradient.hsv2[2] += 0.2f;
		}
		else
		{
			SpaceDrum.instance.getSpaceDrumView ().myGradient.hsv1[0] = hsvMain[0];
			SpaceDrum.instance.getSpaceDrumView ().myGradient.hsv1[2] += 0.2f;
		}
	}
	
	
	
	public RectF getAreaBase() {
		return areaBase;
	}
}
