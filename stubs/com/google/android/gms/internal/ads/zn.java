package com.google.android.gms.internal.ads;

/**
 * Stand-in for Google Mobile Ads' loaded native ad (the SDK is not served): its texts.
 */
public final class zn {
	public final String headline;
	public final String body;

	public zn(String headline, String body) {
		this.headline = headline;
		this.body = body;
	}
}
