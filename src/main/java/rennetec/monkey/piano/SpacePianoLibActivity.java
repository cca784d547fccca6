/*
 * Configures the shared drum-engine activity for the piano: the SFX class, the backing loops, the
 * kits from MonkeysPianos, a preference default and store links.
 */
package rennetec.monkey.piano;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import rennetec.monkey.drumengine.Drumkit;
import rennetec.monkey.drumengine.SpaceSFX;
import rennetec.monkey.instrument.SpaceDrumBaseLibActivity;

public class SpacePianoLibActivity extends SpaceDrumBaseLibActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public SpaceSFX createSFX() {
		return new SFX();
	}
	
	@Override
	public int getLoopIdFromSettings() {
		Spinner spinner = (Spinner)settingsView.findViewById(R.id.spinner2);
		int i = spinner.getSelectedItemPosition();
		// Spinner positions 1 to 5 each pick a loop; position 0, or any other value, falls back to
		// the jazzy loop, which is also the default.
		return i == 1 ? R.raw.loop_groovy :
			   i == 2 ? R.raw.loop_rock :
			   i == 3 ? R.raw.loop_swing :
			   i == 4 ? R.raw.loop_house :
			   i == 5 ? R.raw.loop_dramatic :
				        R.raw.loop_jazzy;
	}

	@Override
	public int getDefaultLoopId() {
		return R.raw.loop_jazzy;
	}

	@Override
	public Drumkit[] getAvailableDrumkits() {
		return MonkeysPianos.DRUMKITS;
	}
	
	@Override
	protected void loadPreferences() {
		super.loadPreferences();
		
		// Crazy touch indicators are on unless the saved preference turns them off.
		prefsVideoCrazyTouchIndicators = prefs.getBoolean("crazyTouchIndicators", true);
	}
	
	@Override
	public void rate(View view) {
		// Opens the app's store page through a market URI; removeAds opens the page of a separate
		// package instead.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=rennetec.monkey.piano"));
		startActivity(goToMarket);
	}
	
	@Override
	public void removeAds(View view) {
		Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=rennetec.monkey.pianopro"));
		startActivity(goToMarket);
	}
}
