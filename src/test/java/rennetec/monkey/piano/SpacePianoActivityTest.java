/*
 * Checks what the activity shows at start: the keyboard read from stored preferences, the
 * full-window scene with its loading and welcome texts, and the ad banner. Banner tests run a
 * local HTTP server on a free loopback port and point the app at it through the adserver.url
 * system property. stopServer stops the server and restores that property after each test.
 * awaitBanner waits until the ad layout holds one image. bannerPixel reads one pixel of that image
 * to tell the served PNG apart, while the built-in banner is checked by its resource id.
 */
package rennetec.monkey.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServerStandIn;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import rennetec.monkey.drumengine.DrumObject;
import rennetec.monkey.drumengine.SpaceDrum;
import rennetec.spaceengine.SceneInspector;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpacePianoActivityTest {
	/**
	 * The PNG served as the banner image. STAND_IN_ORANGE is the colour the tests expect at pixel
	 * (5, 5) once it is shown.
	 */
	private static final Path BANNER = Path.of("stubs/adserver/ad_banner.png");
	private static final int STAND_IN_ORANGE = 0xFFF08C14;

	private HttpServer server;
	/**
	 * Read when the test instance is made, so stopServer can put back the value the run started
	 * with.
	 */
	private final String adServerUrl = System.getProperty("adserver.url");

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
		System.setProperty("adserver.url", adServerUrl);
	}

	@Test
	public void startLoadsTheRememberedKeyboardFullScreenWithLoadingThenWelcomeTexts() {
		// Stored before launch, so the activity reads index 2 and loads MEDIUM. commit writes at
		// once, before the launch.
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
				.putInt("drumkitIndex", 2).commit();
		var activity = PianoApp.launch().get();

		assertSame(MonkeysPianos.MEDIUM, SpaceDrum.instance.getDrumkit());
		// One drum object in the scene per drum of the keyboard.
		assertEquals(MonkeysPianos.MEDIUM.drums.size(), SceneInspector.count(DrumObject.class));
		var view = SpaceDrum.instance.getSpaceDrumView();
		var window = activity.getWindow().getDecorView();
		assertEquals(window.getWidth(), view.getWidth());
		assertEquals(window.getHeight(), view.getHeight());
		assertNotNull(activity.findViewById(R.id.button2));
		assertNotNull(activity.findViewById(R.id.linearLayoutAd));
		// Right after launch, the loading texts and the first welcome are all in the scene at
		// once.
		var texts = SceneInspector.texts();
		assertTrue(texts.contains(activity.getString(R.string.loading)));
		assertTrue(texts.contains(activity.getString(R.string.loading2)));
		assertTrue(texts.contains(activity.getString(R.string.welcome1)));

		// Once the second welcome appears, one frame lets the texts live, and the loading and
		// first welcome texts must be gone.
		PianoApp.waitFor(() -> SceneInspector.texts().contains(activity.getString(R.string.welcome2)));
		PianoApp.frame(activity);
		texts = SceneInspector.texts();
		assertFalse(texts.contains(activity.getString(R.string.loading)));
		assertFalse(texts.contains(activity.getString(R.string.welcome1)));
	}

	@Test
	public void adBannerIsTheAdServersImageAndOpensItsMarketLinkAlsoAfterAResume() throws Exception {
		startAdServer();
		var controller = PianoApp.launch();
		var activity = controller.get();

		var banner = awaitBanner(activity);
		assertEquals(STAND_IN_ORANGE, bannerPixel(banner));
		// Clicking the banner starts a VIEW intent to the app's store details page.
		banner.performClick();
		var intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=rennetec.monkey.piano", intent.getDataString());

		// After a pause and resume, the banner again shows the served image.
		controller.pause().resume();
		assertEquals(STAND_IN_ORANGE, bannerPixel(awaitBanner(activity)));
	}

	@Test
	public void adBannerIsBuiltInWithoutAnAnswerOrWithoutNetwork() throws Exception {
		// The server is stopped right after it starts, so nothing answers the request and the
		// built-in banner_rennetec drawable is shown.
		startAdServer();
		server.stop(0);
		var activity = PianoApp.launch().get();
		assertEquals(R.drawable.banner_rennetec, shadowOf(awaitBanner(activity).getDrawable()).getCreatedFromResId());

		// Second case: a server is running, but every network is reported disconnected, and the
		// built-in banner must show again.
		startAdServer();
		var connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		for (var info : connectivity.getAllNetworkInfo()) {
			shadowOf(connectivity).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(
					DetailedState.DISCONNECTED, info.getType(), 0, true, State.DISCONNECTED));
		}
		activity = PianoApp.launch().get();
		assertEquals(R.drawable.banner_rennetec, shadowOf(awaitBanner(activity).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void adAnswerIgnoresUnknownKeysAndOnlyMarketDetailsLinksAreRewritten() throws Exception {
		// Port 0 lets the system pick a free port, which is read back to build the base URL.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		var base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", exchange -> {
			// The /ad answer is one line of key:value fields joined by -||-. It holds an image URL
			// served by this same handler, an unknown size key that must be ignored, and a store
			// search link. That link is not a details link, so it must be opened unchanged. Every
			// other path returns the banner PNG.
			var body = exchange.getRequestURI().getPath().equals("/ad")
					? ("img:" + base + "/b.png-||-size:big-||-market:https://market.android.com/search?q=space\n").getBytes()
					: Files.readAllBytes(BANNER);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty("adserver.url", base);
		var activity = PianoApp.launch().get();

		var banner = awaitBanner(activity);
		assertEquals(STAND_IN_ORANGE, bannerPixel(banner));
		banner.performClick();
		assertEquals("https://market.android.com/search?q=space",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	private void startAdServer() throws Exception {
		server = AdServerStandIn.start(0, BANNER);
		System.setProperty("adserver.url", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	private static int bannerPixel(ImageView banner) {
		// The banner drawable must be a BitmapDrawable. Its pixel (5, 5) is compared with the
		// expected colour.
		return ((BitmapDrawable) banner.getDrawable()).getBitmap().getPixel(5, 5);
	}

	private static ImageView awaitBanner(SpacePianoActivity activity) {
		LinearLayout ad = activity.findViewById(R.id.linearLayoutAd);
		// Waits up to PianoApp.waitFor's 20 s until the ad layout has exactly one child, the
		// banner.
		PianoApp.waitFor(() -> ad.getChildCount() == 1);
		return (ImageView) ad.getChildAt(0);
	}
}
