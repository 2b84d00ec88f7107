package com.google.android.gms.ads.nativead;

/**
 * Stand-in for Google Mobile Ads' loaded native ad (the SDK is not served): its texts.
 */
public final class NativeAd {
	public final String headline;
	public final String body;

	public NativeAd(String headline, String body) {
		this.headline = headline;
		this.body = body;
	}
}
