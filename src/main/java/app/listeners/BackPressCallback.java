/*
 * Added to a screen's back-press dispatcher with a mode chosen by that screen. handleOnBackPressed
 * either finishes the owner or builds an exit dialog. The dialog's two buttons share
 * DialogActionClickListener and are told apart by a code.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;

import androidx.activity.OnBackPressedCallback;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.MainActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R;

/**
 * Back handling: mode 0 shows MainActivity's exit dialog; modes 1 (AudioActivity) and 2
 * (HoldToSpeakActivity) close their screen.
 */
public final class BackPressCallback extends OnBackPressedCallback {
	public final Object owner;
	public final int mode;

	public BackPressCallback(Object owner, int mode) {
		// Enabled from the start, so back presses reach this callback as soon as it is added.
		super(true);
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public void handleOnBackPressed() {
		if (mode != 0) {
			((Activity) owner).finish();
			return;
		}
		// Mode 0 needs the owner to be MainActivity, or this cast throws.
		MainActivity activity = (MainActivity) owner;
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.dialog_exit);
		// Code 0 goes to the rate button and 1 to the exit button; each listener also receives the
		// dialog and the activity.
		dialog.findViewById(R.id.btnRate).setOnClickListener(new DialogActionClickListener(dialog, 0, activity));
		dialog.findViewById(R.id.btnExit).setOnClickListener(new DialogActionClickListener(dialog, 1, activity));
		dialog.show();
	}
}
