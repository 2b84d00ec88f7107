/*
 * Counts navigation taps and decides whether an interstitial may appear. isSuppressed and
 * isAvailable read InterstitialState, which beforeNavigation and load's callback update.
 * showBeforeOpening shows a blocking loading dialog. When an ad is loaded, it also makes that ad's
 * dismissal clear the ad, start the next load and optionally repeat the tap.
 */
package ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ProgressBar
import app.dialog.showDialog
import com.google.android.gms.ads.AdLoader
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import prefs.AppPreferences

/**
 * The interstitial gate: an interstitial is shown before a screen opens at most once every
 * TAPS_BETWEEN_ADS taps, and only when one is loaded.
 */
object AdGate {
    const val TAPS_BETWEEN_ADS = 3

    @JvmStatic
    fun beforeNavigation() {
        InterstitialState.tapsSinceInterstitial++
    }

    /**
     * With TAPS_BETWEEN_ADS at 3, counts 0 to 2 suppress the ad and counts of 3 or more allow it.
     */
    @JvmStatic
    fun isSuppressed() = InterstitialState.tapsSinceInterstitial < TAPS_BETWEEN_ADS

    @JvmStatic
    fun isAvailable() = InterstitialState.interstitialAd != null

    /** Loads the next interstitial into InterstitialState, with the id the app's settings hold. */
    @JvmStatic
    fun load(context: Context) {
        // Null when no AppPreferences instance exists yet.
        val adUnitId = AppPreferences.instance?.sharedPreferences?.getString("real_Interstitial_id", "")
        AdLoader.loadInterstitial(context, adUnitId) { InterstitialState.interstitialAd = it }
    }

    @JvmStatic
    fun loadingDialog(activity: Activity): Dialog {
        val dialog = Dialog(activity)
        dialog.setContentView(ProgressBar(activity))
        // Back presses and outside taps cannot close it, so the caller that holds the returned
        // dialog must close it.
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /** Shows the interstitial; once it is dismissed, loads the next and, if reopen, taps view again. */
    @JvmStatic
    fun showBeforeOpening(activity: Activity, view: View, reopen: Boolean) {
        val dialog = loadingDialog(activity)
        // With no ad loaded this assignment is skipped, and only the loading dialog appears.
        InterstitialState.interstitialAd?.onDismissed = Runnable {
            // Cleared before load starts, so isAvailable reports false until the new ad's callback
            // stores it.
            InterstitialState.interstitialAd = null
            load(activity)
            if (reopen) view.performClick()
        }
        MainScope().launch { showDialog(activity, dialog) }
    }
}
