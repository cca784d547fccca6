/*
 * Global hub linking activity, view, sound player and current drumkit; each constructor call
 * replaces the static instance. The view must be set before setDrumkit, which kills the previous
 * kit's drum objects and adds a new DrumObject for each drum to the view's ether.
 */
package rennetec.monkey.drumengine;

public class SpaceDrum
{
	// singleton instance
	public static SpaceDrum instance;
	
	public SpaceDrumEngineActivity context;
	
	protected SpaceDrumView spaceDrumView;
	
	public SpaceSFX sfx;
	
	protected Drumkit drumkit;
	
	public boolean headsetPluggedIn;
	
	
	
	public SpaceDrum (SpaceDrumEngineActivity cx)
	{
		SpaceDrum.instance = this;
		
		this.context = cx;
	}
	
	
	
	public void setSpaceDrumView (SpaceDrumView sdv)
	{
		spaceDrumView = sdv;
	}
	
	
	
	public void setDrumkit (Drumkit dk)
	{
		// remove the objects of the old drumkit
		if (drumkit != null)
		{
			for (Drum drum : drumkit.drums)
			{
				// Relies on each old drum having received its drumObject from an earlier
				// setDrumkit call.
				drum.drumObject.kill ();
			}
		}
		
		drumkit = dk;
		
		// add drum objects of the new drumkit
		for (Drum drum : dk.drums)
		{
			drum.drumObject = drumkit.createDrumObject (drum);
			this.getSpaceDrumView ().getEther ().addSpaceObject (drum.drumObject);
		}
	}
	
	
	
	public SpaceDrumEngineActivity getContext ()
	{
		return context;
	}
	
	
	
	public Drumkit getDrumkit ()
	{
		return drumkit;
	}



	public SpaceDrumView getSpaceDrumView ()
	{
		return spaceDrumView;
	}



	public SpaceSFX getSfx ()
	{
		return sfx;
	}
}
