/*
 * Adds an ad banner to the piano activity and rebuilds it in the layout's ad container each time
 * the activity resumes.
 */
package rennetec.monkey.piano;

import android.os.Bundle;
import android.widget.LinearLayout;

public class SpacePianoActivity extends SpacePianoLibActivity {
	
	protected MyWeirdAdView myAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The static context is set before the ad view is constructed.
        MyWeirdAdView.context = this;
        myAdView = new MyWeirdAdView("YOUR_AD_UNIT_ID", "rennetec.monkey.piano");
    }

	@Override
	public void onResume() {
		super.onResume();
		loadAd();
	}
	
	private void loadAd() {
		LinearLayout ll = (LinearLayout)findViewById(R.id.linearLayoutAd);
		// Clearing the container first keeps ad views from piling up across resumes.
		ll.removeAllViews();
		myAdView.createAdView(R.id.linearLayoutAd);
	}
}
