package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for Google Mobile Ads' banner view (the SDK is not served): hidden until loadAd
 * succeeds, then a plain placeholder banner.
 */
public final class AdView extends TextView {

	public AdView(Context context) {
		super(context);
		setVisibility(View.GONE);
		setBackgroundColor(Color.rgb(255, 248, 225));
		setTextColor(Color.BLACK);
	}

	/**
	 * Rejected ids call no listener, unlike the SDK's onAdFailedToLoad.
	 */
	public void loadAd(String adUnitId) {
		if (AdLoader.canLoad(adUnitId)) {
			setText("Placeholder banner: " + adUnitId);
			setVisibility(View.VISIBLE);
		}
	}
}
