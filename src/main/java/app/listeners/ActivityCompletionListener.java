/*
 * Resets a screen's playback controls when a MediaPlayer reaches the end, serving two screens
 * chosen by the mode given at construction. Mode 0 treats the activity as HoldToSpeakActivity: it
 * stops the player, sets the play button's text and tag back to "Play" and cancels the play
 * animation. Any other mode treats it as RecordAudiosActivity: it stops the player, shows
 * pause_icon with tag "Pause" and cancels the record animation. The activity's class must match
 * the mode, or the cast throws ClassCastException. HoldToSpeakClickListener attaches it with mode
 * 0 after each play click.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import databinding.RecordAudiosBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.HoldToSpeakActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.RecordAudiosActivity;

import databinding.HoldToSpeakBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityCompletionListener implements MediaPlayer.OnCompletionListener {
	/**
	 * Selects the screen whose views are reset: 0 for hold-to-speak, every other value for the
	 * record screen.
	 */
	public final int mode;
	public final AppCompatActivity activity;

	public ActivityCompletionListener(AppCompatActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {

		switch (mode){
			case 0:
				HoldToSpeakActivity holdToSpeakActivity = (HoldToSpeakActivity) activity;
				Intrinsics.checkNotNullParameter(holdToSpeakActivity, "this$0");

				/* Methods involved when completion of an audio is reflected in view*/

				Intrinsics.checkNotNull(holdToSpeakActivity.mediaPlayer);
				// A stopped player cannot simply be started again; HoldToSpeakClickListener builds
				// a new player for each play, so stopping here is enough.
				holdToSpeakActivity.mediaPlayer.stop();
				HoldToSpeakBinding holdToSpeakBinding = holdToSpeakActivity.binding;
				// Each binding read is checked, and a null binding throws
				// UninitializedPropertyAccessException instead of a plain NullPointerException.
				if (holdToSpeakBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				((Button) holdToSpeakBinding.playButton).setText("Play");
				HoldToSpeakBinding holdToSpeakBinding2 = holdToSpeakActivity.binding;
				if (holdToSpeakBinding2 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				((Button) holdToSpeakBinding2.playButton).setTag("Play");
				HoldToSpeakBinding holdToSpeakBinding3 = holdToSpeakActivity.binding;
				if (holdToSpeakBinding3 != null) {
					((LottieAnimationView) holdToSpeakBinding3.playAnimation).cancelAnimation();
					return;
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}

			default:
				RecordAudiosActivity recordAudiosActivity = (RecordAudiosActivity) activity;
				Intrinsics.checkNotNullParameter(recordAudiosActivity, "this$0");

				/* Methods involved when completion of an audio is reflected in view*/

				Intrinsics.checkNotNull(recordAudiosActivity.mediaPlayer);
				recordAudiosActivity.mediaPlayer.stop();
				RecordAudiosBinding binding = recordAudiosActivity.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				((ImageView) binding.imgPlay).setImageResource(R.drawable.pause_icon);
				RecordAudiosBinding binding2 = recordAudiosActivity.binding;
				if (binding2 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				((ImageView) binding2.imgPlay).setTag("Pause");
				RecordAudiosBinding binding3 = recordAudiosActivity.binding;
				if (binding3 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				((LottieAnimationView) binding3.lottieRecord).cancelAnimation();
				return;
		}
	}


}
