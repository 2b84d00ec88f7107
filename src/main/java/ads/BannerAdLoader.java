/*
 * Attaches ads to an existing screen. load adds a banner view under the screen's own root layout
 * and starts its request. populate copies a native ad's headline and body into text views of a
 * given ad view.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Puts ads on a screen: the banner at the end of its root layout, and a native ad's texts into its
 * ad view.
 */
public final class BannerAdLoader {

	private BannerAdLoader() {
	}

	public static void load(Activity activity, String adUnitId) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		AdView banner = new AdView(activity);
		((ViewGroup) content.getChildAt(0)).addView(banner);
		banner.loadAd(adUnitId);
	}

	public static void populate(NativeAd nativeAd, NativeAdView nativeAdView) {
		((TextView) nativeAdView.findViewById(R.id.adHeadline)).setText(nativeAd.headline);
		((TextView) nativeAdView.findViewById(R.id.adBody)).setText(nativeAd.body);
	}
}
