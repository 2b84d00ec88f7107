/*
 * Runs a task with the splash activity and dialog on the main thread, after first letting
 * InterstitialState yield.
 */
package app.listeners

import android.app.Dialog

import ads.InterstitialState
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.SplashActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SplashDialogJob(activity: SplashActivity, dialog: Dialog) {
    // Suspends once before switching to the main thread.
    InterstitialState.yieldOnce()
    // withContext keeps the caller suspended until run() returns, so this function finishes only
    // after the task does.
    withContext(Dispatchers.Main) {
        ShowDialogTask(activity, dialog).run()
    }
}
