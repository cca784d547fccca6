/*
 * Sets up the drum screen. It points the volume keys at the music stream, creates the SpaceDrum
 * for this activity and loads four video settings into fields. Touches go to a TouchWizard, and a
 * headset-plug receiver is listened to only between onResume and onPause. SpaceDrumView reads
 * these fields directly. Setter changes stay in memory until savePreferences commits them.
 */
package rennetec.monkey.drumengine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;

public class SpaceDrumEngineActivity extends Activity {

	protected TouchWizard touchWizard;
	protected SharedPreferences prefs;
	protected HeadsetStateReceiver headsetReceiver;

	protected SpaceDrum spaceDrum;
	
	protected boolean prefsVideoEnableGradient, prefsVideoCrazyTouchIndicators;
	protected int prefsVideoFireworxDetails, prefsVideoNbStars;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		spaceDrum = new SpaceDrum(this);

		// prefs must be assigned before loadPreferences, which reads from it.
		prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
		loadPreferences();

		touchWizard = new TouchWizard();
		headsetReceiver = new HeadsetStateReceiver();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		headsetReceiver.onResume();
		
		IntentFilter receiverFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
		this.registerReceiver(headsetReceiver, receiverFilter);
	}
	@Override
	public void onPause() {
		// Unregistering pairs with the registration in onResume, so the receiver is never
		// registered twice; unregistering a receiver that is not registered throws
		// IllegalArgumentException.
		this.unregisterReceiver(headsetReceiver);
		super.onPause();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The list of drums hit is discarded here; the event still goes to the default handler.
		touchWizard.handleMotionEvent(event);
		return super.onTouchEvent(event);
	}
	
	/**
	 * Missing keys fall back to: gradient on, crazy indicators off, fireworx details 50 and 200
	 * stars.
	 */
	protected void loadPreferences() {
		// video
		prefsVideoEnableGradient = prefs.getBoolean("enableGradient", true);
		prefsVideoCrazyTouchIndicators = prefs.getBoolean("crazyTouchIndicators", false);
		prefsVideoFireworxDetails = prefs.getInt("fireworxDetails", 50);
		prefsVideoNbStars = prefs.getInt("nbStars", 200);
	}
	/**
	 * Uses the same keys that loadPreferences reads. commit writes synchronously and its success
	 * result is ignored.
	 */
	protected void savePreferences() {
		Editor edit = prefs.edit();
		
		// video
		edit.putBoolean("enableGradient", prefsVideoEnableGradient);
		edit.putBoolean("crazyTouchIndicators", prefsVideoCrazyTouchIndicators);
		edit.putInt("fireworxDetails", prefsVideoFireworxDetails);
		edit.putInt("nbStars", prefsVideoNbStars);
		
		edit.commit();
	}
	
	public boolean isPrefsVideoEnableGradient() {
		return prefsVideoEnableGradient;
	}
	public void setPrefsVideoEnableGradient(boolean prefsVideoEnableGradient) {
		this.prefsVideoEnableGradient = prefsVideoEnableGradient;
	}
	public boolean isPrefsVideoCrazyTouchIndicators() {
		return prefsVideoCrazyTouchIndicators;
	}
	public void setPrefsVideoCrazyTouchIndicators(
			boolean prefsVideoCrazyTouchIndicators) {
		this.prefsVideoCrazyTouchIndicators = prefsVideoCrazyTouchIndicators;
	}
	public int getPrefsVideoFireworxDetails() {
		return prefsVideoFireworxDetails;
	}
	public void setPrefsVideoFireworxDetails(int prefsVideoFireworxDetails) {
		this.prefsVideoFireworxDetails = prefsVideoFireworxDetails;
	}
	public int getPrefsVideoNbStars() {
		return prefsVideoNbStars;
	}
	public void setPrefsVideoNbStars(int prefsVideoNbStars) {
		this.prefsVideoNbStars = prefsVideoNbStars;
	}
}
