/*
 * Checks the settings overlay of the piano activity end to end. Choices made in it take effect at
 * submit, are kept across a relaunch, and change the keyboard, the looping music, the starfield
 * and the touch effects. Settings open through button1 and are confirmed by clicking the view that
 * shows the platform OK text; each step is followed by a short idle so posted work runs. Other
 * tests check that the open overlay keeps touches from the keys, that keys stay silent before the
 * sounds load, that the share, rate and store entries start the expected intents, and how a locked
 * dropdown row is drawn.
 */
package rennetec.monkey.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import rennetec.monkey.drumengine.SpaceDrum;
import rennetec.monkey.piano.MonkeysPianos;
import rennetec.monkey.piano.PianoApp;
import rennetec.monkey.piano.R;
import rennetec.monkey.piano.SpacePianoActivity;
import rennetec.spaceengine.Firework;
import rennetec.spaceengine.SceneInspector;
import rennetec.spaceengine.TouchIndicator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

	@Before
	public void mediaFilesPlay() {
		// Reports every media source as 1000 ms long with no preparation delay, so the players the
		// activity makes can prepare and play under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * Clicks button1, then idles 10 ms so the overlay is up and settingsView is set before it is
	 * read.
	 */
	private static View openSettings(SpacePianoActivity activity) {
		activity.findViewById(R.id.button1).performClick();
		PianoApp.idle(10);
		return activity.settingsView;
	}

	private static void submit(SpacePianoActivity activity) {
		// Finds the confirm button below the settings view by its text, android.R.string.ok. click
		// idles afterwards.
		PianoApp.click(activity.settingsView, activity.getString(android.R.string.ok));
	}

	@Test
	public void chosenKeyboardIsSetAndKeptAfterARestart() {
		var activity = PianoApp.launch().get();
		var settings = openSettings(activity);
		Spinner spinner = settings.findViewById(R.id.spinner1);
		var names = activity.getResources().getStringArray(R.array.drumkits);
		// One spinner row per entry of DRUMKITS, labelled from the drumkits string array in the
		// same order.
		assertEquals(MonkeysPianos.DRUMKITS.length, spinner.getCount());
		assertEquals(names[1], ((TextView) spinner.getAdapter().getView(1, null, spinner).findViewById(R.id.textView)).getText());

		// Row 1 becomes TWO_ROWS_SMALL once submitted.
		spinner.setSelection(1);
		submit(activity);
		assertSame(MonkeysPianos.TWO_ROWS_SMALL, SpaceDrum.instance.getDrumkit());

		// A fresh launch reads the kept choice back.
		PianoApp.launch();
		assertSame(MonkeysPianos.TWO_ROWS_SMALL, SpaceDrum.instance.getDrumkit());
	}

	@Test
	public void aKeyboardPastTheAvailableOnesKeepsTheCurrentOne() {
		var activity = PianoApp.launch().get();
		Spinner spinner = openSettings(activity).findViewById(R.id.spinner1);
		// A four-row adapter lets index 3 be chosen, past the available keyboards. Submitting it
		// must leave SMALL, the keyboard in use before, in place.
		spinner.setAdapter(new ArrayAdapter<String>(activity, R.layout.dropdown_row, R.id.textView,
				new String[] { "a", "b", "c", "d" }));
		spinner.setSelection(3);
		submit(activity);
		assertSame(MonkeysPianos.SMALL, SpaceDrum.instance.getDrumkit());
	}

	@Test
	public void loopButtonPlaysTheChosenLoopAndANewChoiceRestartsItAndAStoppedPlayerIsReleased() {
		var controller = PianoApp.launch();
		var activity = controller.get();
		ImageButton loopButton = activity.findViewById(R.id.button2);

		// The first click starts loop_jazzy, looping, and swaps the button icon to stop.
		loopButton.performClick();
		assertTrue(activity.mediaPlayer.isPlaying());
		assertTrue(activity.mediaPlayer.isLooping());
		assertEquals(R.raw.loop_jazzy, shadowOf(activity.mediaPlayer).getSourceResId());
		assertEquals(R.drawable.stop, shadowOf(loopButton.getDrawable()).getCreatedFromResId());

		var first = activity.mediaPlayer;
		// There are six loops to choose from. Submitting index 1 while one plays replaces the
		// player with a new one already playing loop_groovy.
		Spinner loops = openSettings(activity).findViewById(R.id.spinner2);
		assertEquals(6, loops.getCount());
		loops.setSelection(1);
		submit(activity);
		assertNotSame(first, activity.mediaPlayer);
		assertTrue(activity.mediaPlayer.isPlaying());
		assertEquals(R.raw.loop_groovy, shadowOf(activity.mediaPlayer).getSourceResId());

		// Pausing stops the player, and after the resume the button shows start again.
		controller.pause();
		assertFalse(activity.mediaPlayer.isPlaying());
		controller.resume();
		assertEquals(R.drawable.start, shadowOf(loopButton.getDrawable()).getCreatedFromResId());
		// The player left from before the pause is released (state END) when a click plays again.
		// The second click stops the new player.
		var stopped = activity.mediaPlayer;
		loopButton.performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(stopped).getState());
		loopButton.performClick();

		// The loop choice is kept: a new launch plays loop_groovy on the first click and stops on
		// the second.
		activity = PianoApp.launch().get();
		activity.findViewById(R.id.button2).performClick();
		assertEquals(R.raw.loop_groovy, shadowOf(activity.mediaPlayer).getSourceResId());
		activity.findViewById(R.id.button2).performClick();
		assertFalse(activity.mediaPlayer.isPlaying());
	}

	@Test
	public void videoSettingsApplyAtSubmitAndAreKept() {
		var activity = PianoApp.launch().get();
		// Checking radio0 and unchecking checkBox1 take effect at submit. After it there are no
		// stars, and a touch still shows its indicator but no firework, no key name text and no
		// gradient brightening.
		var settings = openSettings(activity);
		((RadioButton) settings.findViewById(R.id.radio0)).setChecked(true);
		((CheckBox) settings.findViewById(R.id.checkBox1)).setChecked(false);
		submit(activity);
		var starfield = SpaceDrum.instance.getSpaceDrumView().getStarfield();
		assertEquals(0, SceneInspector.stars(starfield));

		var gradient = SpaceDrum.instance.getSpaceDrumView().getMyGradient();
		var before = gradient.hsv1[2];
		PianoApp.touch(activity, MotionEvent.ACTION_DOWN, PianoApp.center(MonkeysPianos.SMALL.drums.get(0)));
		assertEquals(1, SceneInspector.count(TouchIndicator.class));
		assertEquals(0, SceneInspector.count(Firework.class));
		assertFalse(SceneInspector.texts().contains("C"));
		assertEquals(before, gradient.hsv1[2], 0f);

		// After a relaunch both choices show again, and radio4 gives 600 stars.
		activity = PianoApp.launch().get();
		settings = openSettings(activity);
		assertTrue(((RadioButton) settings.findViewById(R.id.radio0)).isChecked());
		assertFalse(((CheckBox) settings.findViewById(R.id.checkBox1)).isChecked());
		((RadioButton) settings.findViewById(R.id.radio4)).setChecked(true);
		submit(activity);
		assertEquals(600, SceneInspector.stars(SpaceDrum.instance.getSpaceDrumView().getStarfield()));
	}

	@Test
	public void settingsOverlaySlidesOverTheKeysAndSilencesThem() {
		var activity = PianoApp.launch().get();
		var overlay = activity.findViewById(R.id.linearLayoutOverlay);
		var key = PianoApp.center(MonkeysPianos.SMALL.drums.get(0));
		var soundPool = shadowOf(SpaceDrum.instance.getSfx().soundPool);
		// The overlay is hidden until settings open; then the settings view sits inside it.
		assertEquals(View.INVISIBLE, overlay.getVisibility());

		var settings = openSettings(activity);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertSame(overlay, settings.getParent());
		// While the overlay is up, a dispatched touch plays nothing, and onTouchEvent reports a
		// touch as unhandled.
		PianoApp.touch(activity, MotionEvent.ACTION_DOWN, key);
		assertFalse(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, key.x, key.y, 0)));
		assertFalse(soundPool.wasResourcePlayed(R.raw.p1_c1));

		submit(activity);
		// 600 ms gives the overlay time to finish hiding before the keys answer again.
		PianoApp.idle(600);
		assertEquals(View.INVISIBLE, overlay.getVisibility());
		PianoApp.touch(activity, MotionEvent.ACTION_DOWN, key);
		assertTrue(soundPool.wasResourcePlayed(R.raw.p1_c1));
	}

	@Test
	public void keysAreSilentBeforeTheSoundsAreLoaded() {
		// Only create() runs, so the activity is not started and its sounds are not loaded. A
		// touch at (100, 300) is reported as unhandled.
		var activity = Robolectric.buildActivity(SpacePianoActivity.class).create().get();
		assertFalse(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0)));
	}

	@Test
	public void shareRateRemoveAdsMoreAppsAndFlowStartTheirIntents() {
		var activity = PianoApp.launch().get();
		var settings = openSettings(activity);
		var started = shadowOf(activity);

		// Share opens a chooser titled share_title, whose wrapped SEND intent carries share_text.
		PianoApp.click(settings, activity.getString(R.string.share));
		var chooser = started.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getString(R.string.share_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(activity.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));

		// Rate, remove ads, more apps and the imageView1 tile each start an activity whose data is
		// a store link. getNextStartedActivity hands them back in the order they were started.
		PianoApp.click(settings, activity.getString(R.string.rate));
		assertEquals("market://details?id=rennetec.monkey.piano", started.getNextStartedActivity().getDataString());
		PianoApp.click(settings, activity.getString(R.string.remove_ads));
		assertEquals("market://details?id=rennetec.monkey.pianopro", started.getNextStartedActivity().getDataString());
		PianoApp.click(settings, activity.getString(R.string.more_apps));
		assertEquals("market://search?q=pub:Rennetec", started.getNextStartedActivity().getDataString());
		settings.findViewById(R.id.imageView1).performClick();
		assertEquals("market://details?id=rennetec.monkey.flow", started.getNextStartedActivity().getDataString());
	}

	@Test
	public void aLockedDropdownItemShowsTheLockedTextOnADisabledRow() {
		var activity = PianoApp.launch().get();
		// The item built with false shows "- LOCKED -", both as the shown view and as a dropdown
		// row. That row also gets the button_disabled background. The item built with true shows
		// its own text.
		var items = new MyDropdownItem[] { new MyDropdownItem("Open", R.drawable.score_star_on, true),
				new MyDropdownItem("Closed", R.drawable.score_star_on, false) };
		var adapter = new MyDropdownArrayAdapter(activity, R.layout.dropdown_row_display, items);
		TextView shown = adapter.getView(1, null, null).findViewById(R.id.textView);
		assertEquals("- LOCKED -", shown.getText().toString());
		var row = adapter.getDropDownView(1, null, null);
		assertEquals("- LOCKED -", ((TextView) row.findViewById(R.id.textView)).getText().toString());
		assertEquals(R.drawable.button_disabled, shadowOf(row.getBackground()).getCreatedFromResId());
		assertEquals("Open", ((TextView) adapter.getDropDownView(0, null, null).findViewById(R.id.textView)).getText().toString());
	}
}
