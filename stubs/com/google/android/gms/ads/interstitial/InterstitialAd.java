package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' interstitial (the SDK is not served): show() displays nothing
 * and reports the ad dismissed afterwards, on the main thread.
 */
public final class InterstitialAd {
	public final String adUnitId;
	/**
	 * Run when the shown ad is dismissed.
	 */
	public Runnable onDismissed;

	public InterstitialAd(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void show(Activity activity) {
		Runnable dismissed = onDismissed;
		if (dismissed != null) {
			// Posted at once; the SDK waits for the user to close the ad.
			new Handler(Looper.getMainLooper()).post(dismissed);
		}
	}
}
