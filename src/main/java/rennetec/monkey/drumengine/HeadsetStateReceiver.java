package rennetec.monkey.drumengine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver that listens to headphone plug/unplug events.
 * Sets headsetPluggedIn of SpaceDrum.instance and runs the runnable on state changes after a resume.
 * 
 */
public class HeadsetStateReceiver extends BroadcastReceiver
{
	/**
	 * -1 means no event has been received since onResume.
	 */
	protected int lastState = -1;
	protected Runnable runnable;
	
	
	
	@Override
	public void onReceive (Context context, Intent intent)
	{
		// A "state" extra greater than 0 is treated as plugged in.
		int state = intent.getExtras ().getInt ("state");
		
		SpaceDrum.instance.headsetPluggedIn = state > 0;
		
		// not called for the first event after lastState has been reset in onResume (), nor when
		// the state did not change
		if (runnable != null && lastState != -1 && state != lastState)
			SpaceDrum.instance.context.runOnUiThread (runnable);
		
		lastState = state;
	}
	
	
	
	public Runnable getRunnable ()
	{
		return runnable;
	}

	public void setRunnable (Runnable runnable)
	{
		this.runnable = runnable;
	}

	
	public void onResume ()
	{
		// reset the last state to avoid incorrect or lacking response
		lastState = -1;
	}
}
