package com.google.android.gms.internal.ads;

/**
 * Stand-in for the consent SDK's form error (the SDK is not served): u the error code, v the
 * message.
 */
public final class do0 {
	public final int u;
	public final Object v;

	public do0(int u, Object v) {
		this.u = u;
		this.v = v;
	}
}
