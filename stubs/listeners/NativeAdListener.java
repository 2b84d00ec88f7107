package listeners;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for the ad SDK's native ad listener (the SDK is not served): told of each loaded native
 * ad.
 */
public interface NativeAdListener {
	void populateNativeAd(NativeAd nativeAd);
}
