/*
 * Checks the three ad paths. An interstitial is shown on every tap after AdGate.TAPS_BETWEEN_ADS
 * menu taps, a banner is visible only when a banner id is stored, and a newly populated native ad
 * replaces the one already in the frame. The ad unit ids reach the app through the shared
 * preferences file, which storeAdUnit writes before the app starts. Counters and the loaded ad
 * live in static InterstitialState and AppPreferences fields, so every test starts from the reset
 * in noAdYet.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.HoldToSpeakActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.LiveMicrophoneActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.MainActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import ads.InterstitialState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ads.AdGate;
import app.dialog.AdsComponentDispatcher;
import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * Static state outlives each test. A leftover tap count or loaded ad would otherwise change
	 * which tap shows an interstitial in the next test.
	 */
	@Before
	public void noAdYet() {
		InterstitialState.tapsSinceInterstitial = 0;
		InterstitialState.interstitialAd = null;
		AppPreferences.instance = null;
	}

	/** Stores an ad unit id in the app's settings, where the splash screen finds it. */
	private static void storeAdUnit(String key, String adUnitId) {
		// commit writes synchronously, so the id is on disk before the app reads its settings.
		new AppPreferences(RuntimeEnvironment.getApplication()).sharedPreferences.edit().putString(key, adUnitId).commit();
	}

	@Test
	public void everyThirdMenuTapShowsTheLoadedInterstitialBeforeTheScreen() throws Exception {
		storeAdUnit("real_Interstitial_id", "interstitial-unit");
		MainActivity main = (MainActivity) TestDevice.startApp();
		assertTrue(AdGate.isAvailable());
		View liveMicrophone = (View) main.binding.linearLiveMicrophone;

		// For example, if TAPS_BETWEEN_ADS is 2, taps one and two each open the screen at once
		// while the ad is held back.
		for (int tap = 0; tap < AdGate.TAPS_BETWEEN_ADS; tap++) {
			assertTrue(AdGate.isSuppressed());
			liveMicrophone.performClick();
			assertEquals(LiveMicrophoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// This tap shows the ad dialog instead of starting the screen. The screen starts only once
		// the main looper runs the queued work that closes the dialog.
		liveMicrophone.performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(LiveMicrophoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The ad reset the count, the repeated tap counted one, and the next ad is loaded.
		assertEquals(1, InterstitialState.tapsSinceInterstitial);
		assertTrue(AdGate.isAvailable());
	}

	private static AdView banner(HoldToSpeakActivity screen) {
		ViewGroup root = (ViewGroup) screen.binding.root;
		// Relies on the banner being the root's last child.
		return (AdView) root.getChildAt(root.getChildCount() - 1);
	}

	@Test
	public void bannerShowsOnlyWithAnAdUnitId() {
		// No AppPreferences instance exists here, because noAdYet nulled it, so the banner is
		// hidden.
		HoldToSpeakActivity withoutSettings = Robolectric.buildActivity(HoldToSpeakActivity.class).setup().get();
		assertEquals(View.GONE, banner(withoutSettings).getVisibility());

		// Settings now exist but hold no banner id, so the banner is still hidden.
		AppPreferences.instance = new AppPreferences(RuntimeEnvironment.getApplication());
		HoldToSpeakActivity withoutId = Robolectric.buildActivity(HoldToSpeakActivity.class).setup().get();
		assertEquals(View.GONE, banner(withoutId).getVisibility());

		// Written to the same named preferences file that the instance created above reads.
		storeAdUnit("real_Banner_id", "banner-unit");
		HoldToSpeakActivity withId = Robolectric.buildActivity(HoldToSpeakActivity.class).setup().get();
		assertEquals(View.VISIBLE, banner(withId).getVisibility());
	}

	@Test
	public void nativeAdReplacesTheOneInTheAdFrame() throws Exception {
		storeAdUnit("real_Native_id", "native-unit");
		MainActivity main = (MainActivity) TestDevice.startApp();
		FrameLayout adFrame = main.findViewById(R.id.nativeAd);
		// Starting the app has already put exactly one native ad view, with its headline view, in
		// the frame.
		assertEquals(1, adFrame.getChildCount());
		assertNotNull(((NativeAdView) adFrame.getChildAt(0)).findViewById(R.id.adHeadline));

		// Populating a second ad must swap the frame's single child rather than add a second one.
		new AdsComponentDispatcher(1).populateNativeAd(new NativeAd("Second ad", "Its body"));
		assertEquals(1, adFrame.getChildCount());
		NativeAdView shown = (NativeAdView) adFrame.getChildAt(0);
		assertEquals("Second ad", ((TextView) shown.findViewById(R.id.adHeadline)).getText().toString());
		assertEquals("Its body", ((TextView) shown.findViewById(R.id.adBody)).getText().toString());
	}
}
