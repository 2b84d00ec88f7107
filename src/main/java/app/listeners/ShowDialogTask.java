/*
 * Run when the splash is done: it cancels the splash's loading dialog, starts MainActivity and
 * finishes the splash.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.MainActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.SplashActivity;

/**
 * Leaves the splash screen: closes its loading dialog and opens the main screen.
 */
public final class ShowDialogTask implements Runnable {
	public final SplashActivity activity;
	public final Dialog dialog;

	public ShowDialogTask(SplashActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// Cancelled first, so the dialog is not left attached to a finishing activity.
		dialog.cancel();
		activity.startActivity(new Intent(activity, MainActivity.class));
		// Finishing removes the splash from the back stack, so pressing back on the main screen
		// does not return to it.
		activity.finish();
	}
}
