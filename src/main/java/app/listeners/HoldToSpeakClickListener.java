/*
 * Plays back the recording that HoldRecordListener writes to activity.outputFile. The play
 * button's tag holds the state: on "Play" a new MediaPlayer is created from the file and started,
 * and the button and animation switch to pause; on any other tag a playing player is stopped and
 * the controls go back to "Play". After either branch an ActivityCompletionListener in mode 0 is
 * set on the current player, so the end of the audio resets the controls too. Without an output
 * file a toast asks for a recording first.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.HoldToSpeakActivity;

import java.io.File;

import databinding.HoldToSpeakBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 goes back through the back dispatcher; any other mode starts or stops playback of the recording.
 */
public final class HoldToSpeakClickListener implements View.OnClickListener {
	public final HoldToSpeakActivity activity;
	public final int mode;

	public HoldToSpeakClickListener(HoldToSpeakActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		/*
			Methods involved in controlling playing of records
		*/
		switch (mode) {
			case 0:
				Intrinsics.checkNotNullParameter(activity, "this$0");
				activity.getOnBackPressedDispatcher().onBackPressed();
				break;

			default:
				Intrinsics.checkNotNullParameter(activity, "this$0");

				// A null outputFile means no recording has been made, which leads to the toast at
				// the end.
				if (activity.outputFile != null) {
					HoldToSpeakBinding holdToSpeakBinding = activity.binding;
					if (holdToSpeakBinding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					} else if (((Button) holdToSpeakBinding.playButton).getTag().equals("Play")) {
						File file = activity.outputFile;
						Intrinsics.checkNotNull(file);
						Uri uri = Uri.fromFile(file);
						Intrinsics.checkNotNullExpressionValue(uri, "fromFile(this)");
						// Each play builds a new player from the recorded file. create returns
						// null when the file cannot be played; the button then stays at Play.
						MediaPlayer created = MediaPlayer.create(activity, uri);
						if (created == null) {
							return;
						}
						// The last player is released before the new one replaces it.
						activity.mediaPlayer.release();
						activity.mediaPlayer = created;
						Intrinsics.checkNotNull(activity.mediaPlayer);
						activity.mediaPlayer.start();
						HoldToSpeakBinding holdToSpeakBinding2 = activity.binding;
						if (holdToSpeakBinding2 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						((Button) holdToSpeakBinding2.playButton).setTag("Pause");
						HoldToSpeakBinding holdToSpeakBinding3 = activity.binding;
						if (holdToSpeakBinding3 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						((Button) holdToSpeakBinding3.playButton).setText("Pause");
						HoldToSpeakBinding holdToSpeakBinding4 = activity.binding;
						if (holdToSpeakBinding4 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						LottieAnimationView lottieAnimationView = (LottieAnimationView) holdToSpeakBinding4.playAnimation;
						lottieAnimationView.playAnimation();
					} else {
						Intrinsics.checkNotNull(activity.mediaPlayer);
						// If the tag says "Pause" but the player has already ended, nothing
						// changes here, since ActivityCompletionListener has normally reset the
						// tag to "Play".
						if (activity.mediaPlayer.isPlaying()) {
							Intrinsics.checkNotNull(activity.mediaPlayer);
							activity.mediaPlayer.stop();
							HoldToSpeakBinding holdToSpeakBinding5 = activity.binding;
							if (holdToSpeakBinding5 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("binding");
								throw null;
							}
							((Button) holdToSpeakBinding5.playButton).setTag("Play");
							HoldToSpeakBinding holdToSpeakBinding6 = activity.binding;
							if (holdToSpeakBinding6 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("binding");
								throw null;
							}
							((Button) holdToSpeakBinding6.playButton).setText("Play");
							HoldToSpeakBinding holdToSpeakBinding7 = activity.binding;
							if (holdToSpeakBinding7 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("binding");
								throw null;
							}
							((LottieAnimationView) holdToSpeakBinding7.playAnimation).cancelAnimation();
						}
					}
					// Set on whichever player activity.mediaPlayer now holds, including one that
					// was just stopped.
					Intrinsics.checkNotNull(activity.mediaPlayer);
					activity.mediaPlayer.setOnCompletionListener(new ActivityCompletionListener(activity, 0));
					return;
				}
				// Reached only when outputFile is null, as the branch above always returns.
				Toast.makeText(activity, "Please record an audio first to play", Toast.LENGTH_LONG).show();
				break;
		}
	}

}
