/*
 * Static interstitial state. AdGate reads and writes these unsynchronized fields to decide on and
 * track the current ad.
 */
package ads

import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.yield

/**
 * Interstitial state shared by the ad gate and the dialogs that show the ad.
 */
object InterstitialState {
    /** The loaded interstitial, or null. */
    @JvmField
    var interstitialAd: InterstitialAd? = null

    /** Taps since the last interstitial. */
    @JvmField
    var tapsSinceInterstitial = 0

    /**
     * Suspends once, so other coroutines queued on the same dispatcher can run before the caller
     * continues.
     */
    suspend fun yieldOnce() = yield()
}
