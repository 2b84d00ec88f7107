package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;

import androidx.activity.OnBackPressedCallback;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.MainActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R;

import app.listeners.DialogActionClickListener;

/**
 * Back handling: mode 0 shows MainActivity's exit dialog; modes 1 (AudioActivity) and 2
 * (HoldToSpeakActivity) close their screen.
 */
public final class d0_2 extends OnBackPressedCallback {
	public final Object owner;
	public final int mode;

	public d0_2(Object owner, int mode) {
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
		MainActivity activity = (MainActivity) owner;
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.dialog_exit);
		dialog.findViewById(R.id.btnRate).setOnClickListener(new DialogActionClickListener(dialog, 0, activity));
		dialog.findViewById(R.id.btnExit).setOnClickListener(new DialogActionClickListener(dialog, 1, activity));
		dialog.show();
	}
}
