package rennetec.monkey.drumengine;

import android.graphics.Color;
import android.graphics.RectF;

import java.util.ArrayList;

import rennetec.spaceengine.Firework;
import rennetec.spaceengine.TextEffect;

/**
 * Abstract super class to define all drums on a Drumkit.
 * 
 */
public abstract class Drumkit
{
	public ArrayList<Drum> drums = new ArrayList<Drum> ();
	
	
	
	public DrumObject createDrumObject (Drum d)
	{
		return new DrumObject (d);
	}
	
	
	
	/**
	 * A pointer triggers a drum only when it enters it. Sliding onto another drum releases the
	 * previous one first. Returns the newly hit drum or null.
	 */
	public Drum receiveHit (TouchWizard.TouchPointer t)
	{
		Drum result = null;
		
		// get the drum according to the coordinates
		Drum hitDrum = getDrumByPosition (t.x, t.y);
		
		// if there is a drum and it is enabled
		if (hitDrum != null && hitDrum.enabled)
		{
			// if the pointer has not yet hit this drum
			if (t.lastDrumHit == null || ! t.lastDrumHit.equals (hitDrum))
			{
				// getting another very recently hit drum for the combined effects
				Drum anotherHitDrum = getSecondDrumThatWasHit ();
				
				// The second drum is looked up before hit(): after hit(), hitDrum's fresh lastHit
				// would always win the search.
				if (t.lastDrumHit != null)
					t.lastDrumHit.release ();
				
				// execute the drum's sound!
				hitDrum.hit ();
				
				// remember what drum we hit last
				t.lastDrumHit = hitDrum;
				
				drumHitGraphics (t, hitDrum, anotherHitDrum);
				
				result = hitDrum;
			}
		}
		else
		{
			// if no drum is eligible to be hit at this position, release the last hit one and forget
			// it, so that entering it again hits it
			if (t.lastDrumHit != null)
				t.lastDrumHit.release ();
			t.lastDrumHit = null;
		}
		
		return result;
	}
	
	
	
	
	
	public void drumHitGraphics (TouchWizard.TouchPointer pointer, Drum mainDrum, Drum additionalDrum)
	{
		if (mainDrum != null)
		{
			// Two hits means another drum was hit within the last 50 ms.
			int hits = 1;
			
			if (additionalDrum != null)
				hits = 2;
			
			// add cool touch indicators
			pointer.createTouchIndicator (mainDrum.colorMain);
			
			SpaceDrumView spaceView = SpaceDrum.instance.getSpaceDrumView ();
			SpaceDrumEngineActivity drumContext = SpaceDrum.instance.context;
			boolean useFireworx = drumContext.prefsVideoFireworxDetails > 0;
			
			// add text effect
			if (SpaceDrum.instance.context.prefsVideoCrazyTouchIndicators)
			{
				TextEffect te = new TextEffect (mainDrum.textEffectText, pointer.x, pointer.y, 1000, spaceView.getWidth () * 0.1f);
				te.color2 = Color.HSVToColor (new float[] { mainDrum.hsvMain[0], 1, 1 });
						
				// Lowers the alpha byte of the opaque HSV color from 0xFF to 0x66.
				te.color2 -= 0x99000000;
				te.detailLevel = 2;
				te.keepOnScreen (spaceView.getWidth (), spaceView.getHeight ());
				
				spaceView.getEther ().addSpaceObject (te);
			}
			
			// add firework effects
			if (hits >= 1 && useFireworx)
			{
				// x lies within plus or minus 10% of the view width around the pointer. y is
				// 20-60% of the height and is shifted up 20% below, giving 0-40%.
				float x = (float) (pointer.x + (Math.random () -0.5d) * spaceView.getWidth () * 0.2f);
				float y = (float) ((0.2d + Math.random () * 0.4d) * spaceView.getHeight ());
				
				Firework fw = new Firework (x, y - spaceView.getHeight () * 0.2f, mainDrum.hsvMain[0],
						drumContext.prefsVideoFireworxDetails * 2 / 3, 1.0f, 1200);
				spaceView.getEther ().addSpaceObject (fw);
			}
			
			// special effects for 2 drums at once
			if (hits >= 2)
			{
				if (useFireworx)
				{
					// add firework effects
					float x = (float) ((0.5d + (Math.random () - 0.5d) * 0.1f) * spaceView.getWidth ());
					float y = (float) ((0.2d + Math.random () * 0.4d) * spaceView.getHeight ());
					
					Firework fw = new Firework (x, y - spaceView.getHeight () * 0.2f, mainDrum.hsvMain[0],
							drumContext.prefsVideoFireworxDetails / 2, 1.4f, 1200);
					spaceView.getEther ().addSpaceObject (fw);
					
					fw = new Firework (x, y - spaceView.getHeight () * 0.2f, additionalDrum.hsvMain[0],
							drumContext.prefsVideoFireworxDetails / 2, 1.4f, 1200);
					spaceView.getEther ().addSpaceObject (fw);
				}
				
				if (drumContext.prefsVideoEnableGradient)
				{
					// push the starfield and light up all background gradients
					spaceView.starfield.push (2.0f, new float[] { mainDrum.hsvMain[0], additionalDrum.hsvMain[0] });
					
					spaceView.myGradient.hsv1[0] = mainDrum.hsvMain[0];
					spaceView.myGradient.hsv1[2] += 0.2;
					spaceView.myGradient.hsv2[0] = additionalDrum.hsvMain[0];
					spaceView.myGradient.hsv2[2] += 0.2;
					spaceView.myGradient.hsv3[0] = mainDrum.hsvMain[0];
					spaceView.myGradient.hsv3[2] += 0.2;
					spaceView.myGradient.hsv4[0] = additionalDrum.hsvMain[0];
					spaceView.myGradient.hsv4[2] += 0.2;
				}
			}
		}
	}
	
	
	
	/**
	 * On overlapping areas the last drum in the list wins; drums whose touch area is still null
	 * are skipped.
	 */
	public Drum getDrumByPosition (float x, float y)
	{
		Drum result = null;
		
		for (Drum d : drums)
		{
			RectF area = d.getTouchArea ();
			
			if (area != null && area.contains (x, y))
			{
				result = d;
			}
		}
		
		return result;
	}
	
	
	
	/** returns the drum that has been hit most recently, within the last 50 ms. */
	public Drum getSecondDrumThatWasHit ()
	{
		// Only drums hit within this window count. timeMin starts above the window, so only the
		// window limits the result. A lastHit of 0 means the drum was never hit.
		int timeFrameInMillis = 50;
		
		Drum result = null;
		long timeMin = 1000;
		long timeNow = System.currentTimeMillis ();
		
		for (Drum d : drums)
		{
			if (d.lastHit > 0)
			{
				long timeFrom = timeNow - d.lastHit;
				
				if (timeFrom < timeFrameInMillis && timeFrom < timeMin)
				{
					timeMin = timeFrom;
					result = d;
				}
			}
		}
		
		return result;
	}
	
	
	
	/**
	 * The index follows list order, so drums must be added before this runs.
	 */
	public void prepare ()
	{
		// init index and hsv values
		for (int i = 0; i < drums.size (); i++)
		{
			drums.get (i).index = i;
			drums.get (i).createHSVMain ();
		}
	}
}
