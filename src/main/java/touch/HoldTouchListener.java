/*
 * Watches touches on the hold-to-speak button and ends a recording when the finger lifts or the
 * touch is cancelled. It stops and releases the activity's recorder, clears that reference, and
 * then restores the button icon, hold icon, status text and speaking animation to their idle look.
 * It reads and writes the activity's public recorder and binding fields directly. Because of that,
 * the activity must build its binding before it constructs this listener.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.HoldToSpeakActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R;

import databinding.HoldToSpeakBinding;

/**
 * Mode 1: ends a hold-to-speak recording when the finger lifts or the touch is cancelled, and
 * puts the screen back in its idle state.
 */
public final class HoldTouchListener implements View.OnTouchListener {
	public final int mode;
	public final HoldToSpeakActivity activity;
	/**
	 * The status text the layout gives, shown again when a recording ends.
	 */
	public final CharSequence idleText;

	public HoldTouchListener(int mode, HoldToSpeakActivity activity) {
		this.mode = mode;
		this.activity = activity;
		// Read once at construction, so the listener must be built while the layout's own text is
		// still showing, before any recording replaces it.
		idleText = ((TextView) activity.binding.statusText).getText();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// No recorder is left when none started, e.g. when its prepare failed.
			if (activity.recorder != null) {
				// The recorder is stopped, then released, then cleared. A second up or cancel
				// therefore finds null and skips this block.
				activity.recorder.stop();
				activity.recorder.release();
				activity.recorder = null;
			}
			HoldToSpeakBinding binding = activity.binding;
			((ImageView) binding.holdButtonIcon).setImageResource(R.drawable.hold_disable_btn_pic);
			((ImageView) binding.holdIcon).setImageResource(R.drawable.hold_disable_pic);
			((TextView) binding.statusText).setText(idleText);
			((View) binding.speakingAnimation).setVisibility(View.INVISIBLE);
		}
		// Not consumed, so the long press that starts a recording still fires.
		return false;
	}
}
