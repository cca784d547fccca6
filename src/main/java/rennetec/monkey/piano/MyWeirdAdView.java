/*
 * Shows a banner ad inside a LinearLayout, choosing one of three sources. With no connected
 * network it shows a built-in banner image. Otherwise it either loads a banner from the ad SDK or
 * asks a server for an image and a store link. If the SDK fails, the server path runs, and if that
 * fails too, the built-in image is used. Every path sets activeAdView and then calls displayAdView
 * to place it in the remembered container. The static context must be set through setContext
 * before any other call, because views, system services and UI-thread posts all go through it.
 */
package rennetec.monkey.piano;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * 
 * Banner that shows an AdMob ad and falls back to an ad fetched from an own
 * server or, without network, to a built-in banner image.
 * 
 */
public class MyWeirdAdView {

	// *** make sure to initialize this statically ***
	public static Activity context;

	/**
	 * Regex given to String.split: the backslashes escape the pipes, so the server reply is split
	 * on the literal text "-||-".
	 */
	public static final String SEPERATOR = "-\\|\\|-";

	public static void setContext(Activity context) {
		MyWeirdAdView.context = context;
	}
	
	/**
	 * One client and one context are shared by talk and loadExternalBitmap, and in this class both
	 * are only called from the background thread in createMyAdView.
	 */
	private HttpClient httpClient = new DefaultHttpClient();
	private HttpContext httpContext = new BasicHttpContext();
	
	/**
	 * Defaults to true. When false, createAdView skips the SDK banner and goes straight to the
	 * server-fetched ad.
	 */
	protected boolean showAdMob = true;

	/**
	 * adMobId becomes the SDK ad unit id of each AdView. appId is sent to the server as the x
	 * query parameter in talk.
	 */
	private String adMobId;
	private String appId;
	
	public MyWeirdAdView(String adMobId, String appId) {
		this.adMobId = adMobId;
		this.appId = appId;
	}

	/**
	 * Optional root view: when it is set, layout ids are looked up inside it instead of in the
	 * activity.
	 */
	protected View viewContainer;

	/**
	 * If the id resolves to no view, nothing is shown and no ad is requested.
	 */
	public void createAdView(int resIdLayout) {
		LinearLayout ll;
		if (viewContainer != null) {
			ll = (LinearLayout) viewContainer.findViewById(resIdLayout);
		} else {
			ll = (LinearLayout) context.findViewById(resIdLayout);
		}

		if (ll != null) {
			createAdView(ll);
		}
	}

	/**
	 * Kept so the SDK listener and the background thread, which finish later, know where to place
	 * the ad.
	 */
	protected LinearLayout linearLayoutContainer;

	/**
	 * The branch order matters: the network check comes first, so an offline device never requests
	 * an SDK or server ad and gets the built-in image synchronously.
	 */
	public void createAdView(LinearLayout ll) {
		linearLayoutContainer = ll;

		if (!isNetworkAvailable()) {
			activeAdView = createFailsafeAdView();
			displayAdView(linearLayoutContainer);
		} else if (!showAdMob) {
			// alternative ad
			createMyAdView();
		} else {
			// admob ad
			if (adView == null) {
				adView = new AdView(context, AdSize.BANNER, adMobId);
			} else {
				// A previous AdView is destroyed before it is replaced, so each call starts with a
				// fresh banner and its own listener.
				adView.destroy();
				adView = new AdView(context, AdSize.BANNER, adMobId);
			}

			adView.setAdListener(new AdListener() {

				@Override
				public void onReceiveAd(Ad ad) {
					// The SDK view becomes active and is placed only once an ad has arrived; until
					// then the container keeps its previous content.
					activeAdView = adView;
					displayAdView(linearLayoutContainer);
				}

				@Override
				public void onPresentScreen(Ad ad) {
				}

				@Override
				public void onLeaveApplication(Ad ad) {
				}

				@Override
				public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
					// An SDK failure falls through to the server ad, which itself ends in the
					// built-in image if it fails.
					createMyAdView();
				}

				@Override
				public void onDismissScreen(Ad ad) {
				}
			});

			AdRequest adRequest = new AdRequest();
			// Loading is asynchronous, and the outcome arrives through the listener set above.
			adView.loadAd(adRequest);
		}

	}

	private AdView adView;

	private View activeAdView;

	/**
	 * Built-in banner that fills the container; it needs no network.
	 */
	private View createFailsafeAdView() {
		ImageView v = new ImageView(context);
		v.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		v.setImageResource(R.drawable.banner_rennetec);
		return v;
	}

	private void createMyAdView() {
		// Without a container, no thread is started and nothing is displayed.
		if (linearLayoutContainer != null) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					boolean adIsOkay = false;

					String imgUrl = null;
					String marketUrl = null;

					String response = talk();
					if (response != null) {
						// Each segment is read as key:value. The split limit of 2 keeps later
						// colons in the value, so a segment such as img:<url> yields the key img
						// and the whole url. Segments without a colon are ignored, and a repeated
						// key overwrites the earlier one.
						String[] parts = response.split(SEPERATOR);
						for (String part : parts) {
							String[] pair = part.split(":", 2);
							if (pair.length == 2) {
								String key = pair[0];
								String value = pair[1];

								if (key.equals("img")) {
									imgUrl = value;
								} else if (key.equals("market")) {
									marketUrl = value;
									// talk appends a newline after every line it reads, so the
									// newline is stripped from the store link.
									marketUrl = marketUrl.replace("\n", "");
									// Web store details links have their prefix swapped for the
									// market: scheme, and the details?id=… part is kept. Other
									// links stay as they are.
									if (marketUrl
											.startsWith("https://market.android.com/")
											&& marketUrl.contains("details?id=")) {
										marketUrl = marketUrl.replace(
												"https://market.android.com/",
												"market://");
									}
								}

							}
						}
					}

					// If the image url is missing, or the download or decode gives no bitmap,
					// adIsOkay stays false and the built-in image is shown instead.
					if (imgUrl != null) {
						Bitmap bitmap = loadExternalBitmap(imgUrl);

						if (bitmap != null) {
							ImageView v = new ImageView(context);
							v.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									LinearLayout.LayoutParams.FILL_PARENT));
							BitmapDrawable bd = new BitmapDrawable(
									context.getResources(), bitmap);
							v.setImageDrawable(bd);
							v.setScaleType(ImageView.ScaleType.FIT_XY);

							activeAdView = v;

							// The click handler reads this field at click time, so the latest
							// fetched link is the one opened.
							myCurrentMarketUrl = marketUrl;

							if (marketUrl != null) {
								// set on click listener
								v.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Intent goToMarket = new Intent(
												Intent.ACTION_VIEW,
												Uri.parse(myCurrentMarketUrl));
										context.startActivity(goToMarket);
									}
								});
							}

							adIsOkay = true;

							// Views can only be attached on the UI thread, so display is posted
							// there from this background thread.
							context.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									displayAdView(linearLayoutContainer);
								}
							});
						}
					}

					if (!adIsOkay) {
						context.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								activeAdView = createFailsafeAdView();
								displayAdView(linearLayoutContainer);
							}
						});
					}
				}
			}).start();
		}
	}

	/**
	 * Blocking request to the ad server, whose base address comes from a system property. It reads
	 * the whole body line by line, adds a newline after each line, and returns null on any
	 * exception.
	 */
	public String talk() {
		// the system property "adserver.url" points at another ad server
		String url = System.getProperty("adserver.url", "http://adserver.example")
				+ "/ad?x=" + appId
				+ "&z=moo";
		HttpGet httpGet = new HttpGet(url);

		try {
			HttpResponse response = httpClient.execute(httpGet, httpContext);
			String result = "";
			String s = "";

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));

			while ((s = reader.readLine()) != null) {
				result += s + "\n";
			}
			return result;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Returns null if the request throws or if BitmapFactory cannot decode the stream.
	 */
	public Bitmap loadExternalBitmap(String imageUrl) {
		HttpGet httpGet = new HttpGet(imageUrl);
		Bitmap bitmap = null;
		try {
			HttpResponse response = httpClient.execute(httpGet, httpContext);
			InputStream is = response.getEntity().getContent();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	private String myCurrentMarketUrl;

	/**
	 * Displays the active view
	 */
	private void displayAdView(int resId) {
		LinearLayout ll;

		if (viewContainer != null) {
			ll = (LinearLayout) viewContainer.findViewById(resId);
		} else {
			ll = (LinearLayout) context.findViewById(resId);
		}

		if (ll != null) {

			displayAdView(ll);
		}

	}

	/**
	 * Does nothing while no view is active. Otherwise it empties the container so that only the
	 * current ad view is shown.
	 */
	private void displayAdView(LinearLayout container) {
		if (activeAdView != null) {
			container.removeAllViews();
			container.removeView(activeAdView);
			container.removeView(adView);

			container.addView(activeAdView);
		}
	}

	/**
	 * Returns true as soon as any network reports CONNECTED. It returns false when the
	 * connectivity service or its network list is unavailable.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

}
