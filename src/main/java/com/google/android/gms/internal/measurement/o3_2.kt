package com.google.android.gms.internal.measurement

import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.yield

/**
 * Interstitial state shared by the ad gate and the dialogs that show the ad.
 */
object o3_2 {
    /** The loaded interstitial, or null. */
    @JvmField
    var l: InterstitialAd? = null

    /** Taps since the last interstitial. */
    @JvmField
    var n = 0

    suspend fun j() = yield()
}
