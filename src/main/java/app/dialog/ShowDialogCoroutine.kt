/*
 * Suspends once, then on the main thread resets the tap count, shows any loaded interstitial and
 * cancels the dialog.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import ads.InterstitialState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showDialog(context: Context, dialog: Dialog) {
    InterstitialState.yieldOnce();
    withContext(Dispatchers.Main) {
        InterstitialState.tapsSinceInterstitial = 0;
        // The Activity cast runs only when an ad is present.
        InterstitialState.interstitialAd?.show(context as Activity);
        dialog.cancel();
    }
}
