/*
 * Abstract base activity for a drum app: onCreate places a SpaceDrumView in the main layout,
 * starts loading sounds on a background thread and hands a headset message runnable to the
 * inherited headsetReceiver. Touches go to the engine only once sounds are loaded and while no
 * overlay is shown. The settings screen slides in as an overlay; submitting it applies drumkit,
 * video quality, touch indicators and loop, saves them to preferences and restarts a playing loop.
 * A MediaPlayer plays the backing loop, toggled by a button whose icon updateGUI keeps in step.
 * Subclasses supply the drumkits, the sound effects and the loop resource ids.
 */
package rennetec.monkey.instrument;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import rennetec.monkey.drumengine.Drumkit;
import rennetec.monkey.drumengine.SpaceDrum;
import rennetec.monkey.drumengine.SpaceDrumEngineActivity;
import rennetec.monkey.drumengine.SpaceDrumView;
import rennetec.monkey.drumengine.SpaceSFX;
import rennetec.spaceengine.Ether;
import rennetec.spaceengine.TextEffect;

public abstract class SpaceDrumBaseLibActivity extends SpaceDrumEngineActivity {

	/**
	 * Set to true by the loading thread once createSFX returns; until then onTouchEvent ignores
	 * every touch.
	 */
	protected boolean soundsLoaded;
	protected int loopId;
	/**
	 * Index into getAvailableDrumkits(); read from preferences, applied once sounds are loaded and
	 * changed only through setDrumkit.
	 */
	protected int drumkitIndex;
	/**
	 * Position in the loops dropdown, kept so the settings screen can reselect it; loopId holds
	 * the resource id that MediaPlayer.create plays.
	 */
	protected int loopIndex;
	
	/**
	 * Video quality level 0 to 4, matching radio0 to radio4 in settings; 2 when nothing is saved.
	 */
	protected int prefsVideoQuick;

	protected MediaPlayer mediaPlayer;

	/**
	 * setDrumkit indexes this array directly with drumkitIndex, so its order must match the saved
	 * indices.
	 */
	public abstract Drumkit[] getAvailableDrumkits();
	/**
	 * Called on the loader thread, not the UI thread; the loading texts stay on screen while it
	 * runs.
	 */
	public abstract SpaceSFX createSFX();

	/**
	 * Called from submitSettings while settingsView holds the settings being submitted.
	 */
	public abstract int getLoopIdFromSettings();
	/**
	 * Fallback for loopId when preferences hold none.
	 */
	public abstract int getDefaultLoopId();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The view must exist before the placeholder drumkit is set and before it is added to the
		// content layout.
		spaceDrum.setSpaceDrumView(new SpaceDrumView(this, null, 0));

		// create a kind of default drumkit with no instruments
		SpaceDrum.instance.setDrumkit(new Drumkit(){});

		setContentView(R.layout.main);

		// The overlay starts hidden and overlayVisible false, so touches reach the engine once
		// sounds load.
		LinearLayout ll = (LinearLayout)findViewById(R.id.linearLayoutOverlay);
    	ll.setVisibility(View.INVISIBLE);

    	overlayVisible = false;

    	ll = (LinearLayout)findViewById(R.id.linearLayoutContent);
    	ll.addView(SpaceDrum.instance.getSpaceDrumView());

    	// load sound file
    	createMySFX();

    	// create settings view so that we can access any settings immediately
    	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	// gotoSettings inflates a fresh settings view each time it opens, so submitSettings reads
    	// whichever view was shown last.
    	settingsView = inflater.inflate(R.layout.settings, (ViewGroup) findViewById(R.layout.main));

		// Centers text in the drum view; before layout width and height are 0, so nothing is
		// shown. Example: width 800 gives ts 56, and the three connected lines sit at y-33.6,
		// y+33.6 and y+100.8.
		Runnable headsetRunnable = new Runnable() {
			public void run() {
				float x = 0.5f*spaceDrum.getSpaceDrumView().getWidth();
				float y = 0.5f*spaceDrum.getSpaceDrumView().getHeight();
				float ts = 0.07f*spaceDrum.getSpaceDrumView().getWidth();
				if (x>0 && y>0) {
					if (spaceDrum.headsetPluggedIn) {
						TextEffect te = new TextEffect(getString(R.string.headphone_connected1),x,y-0.6f*ts,3000,ts);
						te.detailLevel = 1;
						spaceDrum.getSpaceDrumView().getEther().addSpaceObject(te);
						TextEffect te1 = new TextEffect(getString(R.string.headphone_connected2),x,y+0.6f*ts,3000,ts,1500);
						te1.detailLevel = 1;
						spaceDrum.getSpaceDrumView().getEther().addSpaceObject(te1);
						TextEffect te2 = new TextEffect(getString(R.string.headphone_connected3),x,y+1.8f*ts,2000,ts,3000);
						te2.detailLevel = 1;
						spaceDrum.getSpaceDrumView().getEther().addSpaceObject(te2);
					} else {
						TextEffect te = new TextEffect(getString(R.string.headphone_disconnected),x,y,3000,ts);
						te.detailLevel = 1;
						spaceDrum.getSpaceDrumView().getEther().addSpaceObject(te);
					}
				}
			}
		};
		// The inherited headsetReceiver holds this runnable; spaceDrum.headsetPluggedIn chooses
		// which message it shows.
		headsetReceiver.setRunnable(headsetRunnable);
    }

    /**
     * Guards against a second loader thread while one is running; cleared right after createSFX
     * returns.
     */
    private boolean _creationOfSfxInProgress = false;
    public void createMySFX() {
		if (!_creationOfSfxInProgress) {
			_creationOfSfxInProgress = true;
			new Thread(new Runnable() {
				@Override
				public void run() {
			    	// wait until the space view has been laid out
			    	float x = 0.5f*Ether.instance.getSpaceView().getW();
			    	// Polls every 10 ms while the space view width is 0, so the text can be
			    	// centered; it keeps polling as long as the width stays 0.
			    	while (x==0) {
			    		try { Thread.sleep(10); } catch (InterruptedException e) {}
			    		x = 0.5f*Ether.instance.getSpaceView().getW();
			    	}
					float y = 0.5f*Ether.instance.getSpaceView().getH();
					float ts = 0.06f*Ether.instance.getSpaceView().getW();
					TextEffect te1 = new TextEffect(getString(R.string.loading),x,y,4000,ts,0);
					te1.detailLevel = 1;
					spaceDrum.getSpaceDrumView().getEther().addSpaceObject(te1);
					TextEffect te2 = new TextEffect(getString(R.string.loading2),x,y+ts,4000,ts*0.8f,0);
					te2.detailLevel = 1;
					spaceDrum.getSpaceDrumView().getEther().addSpaceObject(te2);
					// Keeps both loading texts alive through the whole createSFX call; they are
					// released again once the drumkit is set.
					te1.setDontDie(true);
					te2.setDontDie(true);
			    	// sfx is assigned before soundsLoaded turns true, so touches are enabled only
			    	// after it exists.
			    	spaceDrum.sfx = createSFX();
					_creationOfSfxInProgress = false;
					soundsLoaded = true;

					// set latest used drumkit
					setDrumkit(drumkitIndex);

					te1.setDontDie(false);
					te2.setDontDie(false);
					TextEffect te = new TextEffect(getString(R.string.welcome1),x,y,4000,ts,0);
					te.detailLevel = 1;
					spaceDrum.getSpaceDrumView().getEther().addSpaceObject(te);
					
					// Waits 4.2 s on the loader thread before adding the second welcome line.
					try { Thread.sleep(4200); } catch (InterruptedException e) {}
					TextEffect te3 = new TextEffect(getString(R.string.welcome2),x,y+ts,2500,0.8f*ts,0);
					te3.detailLevel = 1;
					spaceDrum.getSpaceDrumView().getEther().addSpaceObject(te3);
				}
			}).start();
		}
    }
    
	/**
	 * Inflated in onCreate and replaced by gotoSettings; submitSettings reads its widgets.
	 */
	protected View settingsView;

	@Override
	protected void loadPreferences() {
		super.loadPreferences();
		
		// Keys and defaults must match savePreferences; a missing key yields the given default.
		drumkitIndex = prefs.getInt("drumkitIndex", 0); // default
		loopIndex = prefs.getInt("loopIndex", 0); // default
		loopId = prefs.getInt("loopId", getDefaultLoopId()); // default
		prefsVideoQuick = prefs.getInt("videoQuick", 2); // default
	}
	
	@Override
	protected void savePreferences() {
		super.savePreferences();

    	SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("drumkitIndex", drumkitIndex);
		editor.putInt("loopIndex", loopIndex);
		editor.putInt("loopId", loopId);
		editor.putInt("videoQuick", prefsVideoQuick);
		
		// commit writes synchronously, so the values are stored before the overlay closes in
		// submitSettings.
		editor.commit();
	}
	
    /**
     * No bounds check here: an index at or beyond the drumkit count throws
     * ArrayIndexOutOfBoundsException; submitSettings checks the upper bound first.
     */
    private void setDrumkit(int drumkitIndex) {
    	Drumkit dk = getAvailableDrumkits()[drumkitIndex];
        SpaceDrum.instance.setDrumkit(dk);
        this.drumkitIndex = drumkitIndex;
    }

	/**
	 * True from the start of openOverlay until the start of closeOverlay; while true, touches are
	 * not consumed.
	 */
	protected boolean overlayVisible;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Returning false leaves the event unconsumed while loading or while settings are open.
		if (soundsLoaded && !overlayVisible) {
			return super.onTouchEvent(event);
		} else {
			return false;
		}
	}
	
    @Override
    public void onResume() {
    	super.onResume();

		// update playing state
    	updateGUI();
    	
		SpaceDrum.instance.getSpaceDrumView().start();
	}

    @Override
    public void onPause() {
		// Paired with start in onResume; the view is stopped before the superclass pause runs.
		SpaceDrum.instance.getSpaceDrumView().stop();
		
        super.onPause();
    	
        // The player is stopped but not released; toggleLoop releases it and creates a new one on
        // the next start.
        if (mediaPlayer!=null) if (mediaPlayer.isPlaying()) mediaPlayer.stop();
    }
	
	public void openOverlay(View view) {
		LinearLayout ll = (LinearLayout)findViewById(R.id.linearLayoutOverlay);
    	ll.removeAllViews();
    	ll.addView(view);
		// Slides the overlay in from one height above its place to its final position over 500 ms.
		TranslateAnimation ta = new TranslateAnimation(0,0,-ll.getHeight(),0);
		ta.setDuration(500);
		ll.startAnimation(ta);
    	// Set before the animation ends, so touches are blocked as soon as the overlay starts to
    	// appear.
    	overlayVisible = true;
    	ll.setVisibility(View.VISIBLE);
	}
    
	public void closeOverlay() {
		LinearLayout ll = (LinearLayout)findViewById(R.id.linearLayoutOverlay);
		// overlayVisible is cleared at once, so touches reach the engine while the overlay is
		// still sliding out; its views are removed only when the animation ends.
		TranslateAnimation ta = new TranslateAnimation(0,0,0,-ll.getHeight());
		ta.setDuration(500);
		ta.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
		    	LinearLayout ll = (LinearLayout)findViewById(R.id.linearLayoutOverlay);
		    	ll.removeAllViews();
		    	ll.setVisibility(View.INVISIBLE);
			}
		});
		ll.startAnimation(ta);	
    	overlayVisible = false;
	}

	@SuppressWarnings("deprecation")
	public void gotoSettings(View view) {
    	// fill drumkit dropdown and try to select the current drumkit
    	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	settingsView = inflater.inflate(R.layout.settings, (ViewGroup) findViewById(R.layout.main));
    	
    	Spinner spinner = (Spinner) settingsView.findViewById(R.id.spinner1);
    	// Entries come from a string array, not from getAvailableDrumkits, so the list may be
    	// longer than the drumkit count; every item gets the same star icon.
    	String[] vals = getResources().getStringArray(R.array.drumkits);
    	MyDropdownItem[] items = new MyDropdownItem[vals.length];
    	for (int i = 0;i<vals.length;i++) {
    		MyDropdownItem item = new MyDropdownItem(vals[i], R.drawable.score_star_on, true);
    		items[i]=item;
    	}
    	MyDropdownArrayAdapter adapter = new MyDropdownArrayAdapter(this, R.layout.dropdown_row_display, items);
    	spinner.setAdapter(adapter);
    	spinner.setSelection(drumkitIndex);

    	// fill loops dropdown and try to select the current loop
    	Spinner spinner1 = (Spinner) settingsView.findViewById(R.id.spinner2);
    	vals = getResources().getStringArray(R.array.loops);
    	items = new MyDropdownItem[vals.length];
    	for (int i = 0;i<vals.length;i++) {
    		MyDropdownItem item = new MyDropdownItem(vals[i], R.drawable.score_star_on, true);
    		items[i]=item;
    	}
    	MyDropdownArrayAdapter adapter1 = new MyDropdownArrayAdapter(this, R.layout.dropdown_row_display, items);
    	spinner1.setAdapter(adapter1);
    	spinner1.setSelection(loopIndex);

    	// select radiobutton of current video quality
    	if (prefsVideoQuick==0) {
    		((RadioButton) settingsView.findViewById(R.id.radio0)).setChecked(true);
    	} else if (prefsVideoQuick==1) {
    		((RadioButton) settingsView.findViewById(R.id.radio1)).setChecked(true);
    	} else if (prefsVideoQuick==2) {
    		((RadioButton) settingsView.findViewById(R.id.radio2)).setChecked(true);
    	} else if (prefsVideoQuick==3) {
    		((RadioButton) settingsView.findViewById(R.id.radio3)).setChecked(true);
    	} else if (prefsVideoQuick==4) {
    		((RadioButton) settingsView.findViewById(R.id.radio4)).setChecked(true);
    	}
    	
    	// crazy touch indicators
    	CheckBox cb = (CheckBox) settingsView.findViewById(R.id.checkBox1);
    	cb.setChecked(prefsVideoCrazyTouchIndicators);
    	
    	// set onclicklistener for going to flow on market
    	ImageView iv = (ImageView)settingsView.findViewById(R.id.imageView1);
    	// Tapping the image opens the store page through gotoFlow.
    	iv.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				gotoFlow(null);
			}
		});
    	
    	openOverlay(settingsView);
    }

    public void submitSettings(View view) {
    	// set drumkit
    	Spinner spinner = (Spinner) settingsView.findViewById(R.id.spinner1);
    	int index = spinner.getSelectedItemPosition();
    	// A dropdown entry with no drumkit behind it keeps the current kit instead of indexing
    	// past the array.
    	if (index<getAvailableDrumkits().length) {
    		setDrumkit(index);
    	} // else: drumkit not available
    	
    	// set video quick
    	int[] rbIds = {R.id.radio0,R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4};
    	for (int i = 0;i<rbIds.length;i++) {
    		int id = rbIds[i];
    		RadioButton rb = (RadioButton) settingsView.findViewById(id);
    		if (rb.isChecked()) {
    			if (i==0) {
        	    	prefsVideoFireworxDetails = 0;
        	    	prefsVideoEnableGradient = false;
        	    	prefsVideoNbStars = 0;
    			} else if (i==1) {
        	    	prefsVideoFireworxDetails = 0;
        	    	prefsVideoEnableGradient = true;
        	    	prefsVideoNbStars = 200;
    			} else if (i==2) {
        	    	prefsVideoFireworxDetails = 50;
        	    	prefsVideoEnableGradient = true;
        	    	prefsVideoNbStars = 200;
    			} else if (i==3) {
        	    	prefsVideoFireworxDetails = 90;
        	    	prefsVideoEnableGradient = true;
        	    	prefsVideoNbStars = 400;
    			} else if (i==4) {
        	    	prefsVideoFireworxDetails = 120;
        	    	prefsVideoEnableGradient = true;
        	    	prefsVideoNbStars = 600;
    			}
    	    	// Reached only for a checked button; with none checked, the quality level and
    	    	// video values stay as they were.
    	    	prefsVideoQuick = i;
        		break;
    		}
    	}
    	// Stars are rebuilt on every submit, even when the count did not change.
    	spaceDrum.getSpaceDrumView().getStarfield().createStars(prefsVideoNbStars);
    	
    	// crazy touch indicators
    	CheckBox cb = (CheckBox) settingsView.findViewById(R.id.checkBox1);
    	prefsVideoCrazyTouchIndicators = cb.isChecked(); 

    	// set loop
    	loopId = getLoopIdFromSettings();
    	
    	// set latest loop index from drop down
    	Spinner spinner1 = (Spinner) settingsView.findViewById(R.id.spinner2);
    	loopIndex = spinner1.getSelectedItemPosition();

    	// if looping is running, restart with new loop
    	if (mediaPlayer!=null) {
    		if (mediaPlayer.isPlaying()) {
            	mediaPlayer.stop();
            	mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(this, loopId);
                mediaPlayer.setVolume(1,1);
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
    		}
    	}

    	// Saves after every field is updated and before the overlay closes.
    	savePreferences();
    	
    	closeOverlay();
	}
    
	public void toggleLoop(@SuppressWarnings("unused") View view) {
		// is mediaplayer already running?
		boolean playing = false;
		if (mediaPlayer!=null) {
			if (mediaPlayer.isPlaying()) {
				playing = true;
			}
		}
		if (playing) {
			// Stops without releasing; the stopped player is released when playback next starts.
			mediaPlayer.stop();
		} else {
	        // Each start releases the stopped player and creates one for the current loopId, so a
	        // loop chosen in settings is picked up here.
	        if (mediaPlayer!=null) mediaPlayer.release();
	        mediaPlayer = MediaPlayer.create(this, loopId);
	        mediaPlayer.setVolume(1,1);
	        mediaPlayer.start();
	        mediaPlayer.setLooping(true);
		}
		
		// update playing state
		updateGUI();
	}
	
	/**
	 * Shows the stop icon on button2 while the player is playing and the start icon otherwise,
	 * including when no player exists.
	 */
	private void updateGUI() {
		// is mediaplayer already running?
		boolean playing = false;
		if (mediaPlayer!=null) {
			if (mediaPlayer.isPlaying()) {
				playing = true;
			}
		}

		// set play button state accordingly
		ImageButton b = (ImageButton) findViewById(R.id.button2);
		if (playing) {
			b.setImageResource(R.drawable.stop);	
		} else {
			b.setImageResource(R.drawable.start);	
		}
	}

	public void share(@SuppressWarnings("unused") View view) {
		// Sends the share text as text/plain through a chooser, so the user picks the target app.
		Intent tweetIntent = new Intent(Intent.ACTION_SEND);
		tweetIntent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.share_text));
		tweetIntent.setType("text/plain");
		startActivity(Intent.createChooser(tweetIntent, this.getString(R.string.share_title)));
	}

	public void rate(@SuppressWarnings("unused") View view) {
		// A market: URI opens the store page; startActivity throws ActivityNotFoundException if no
		// installed app handles that scheme.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=rennetec.monkey.drum"));
		startActivity(goToMarket);
	}

	public void removeAds(@SuppressWarnings("unused") View view) {
		Intent goToMarket = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=rennetec.monkey.spacedrumpro"));
		startActivity(goToMarket);
	}

	public void moreApps(@SuppressWarnings("unused") View view) {
		// Opens a store search for the publisher's apps through the same market: scheme.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=pub:Rennetec"));
		startActivity(goToMarket);
	}

	public void gotoFlow(@SuppressWarnings("unused") View view) {
		Intent goToMarket = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=rennetec.monkey.flow"));
		startActivity(goToMarket);
	}

}
