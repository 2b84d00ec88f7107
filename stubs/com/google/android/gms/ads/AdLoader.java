package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.function.Consumer;

import listeners.NativeAdListener;

/**
 * Stand-in for Google Mobile Ads' ad loading (the SDK is not served). No network: a request with
 * an ad unit id succeeds at once with a plain placeholder ad; a null or empty id fails and
 * delivers nothing.
 */
public final class AdLoader {

	private AdLoader() {
	}

	static boolean canLoad(String adUnitId) {
		return adUnitId != null && !adUnitId.isEmpty();
	}

	public static void loadInterstitial(Context context, String adUnitId, Consumer<InterstitialAd> onLoaded) {
		// The SDK reports a failed load to a failure callback; here a rejected id calls nothing.
		if (canLoad(adUnitId)) {
			onLoaded.accept(new InterstitialAd(adUnitId));
		}
	}

	public static void loadNativeAd(Context context, String adUnitId, NativeAdListener listener) {
		if (canLoad(adUnitId)) {
			listener.populateNativeAd(new NativeAd("Placeholder ad", "Ad unit " + adUnitId));
		}
	}
}
