/*
 * Handles clicks on the audio list screen, sharing AudioActivity's mediaPlayer, audioAdapter,
 * currentPosition and pendingPosition. Apart from going back, each click calls
 * AdGate.beforeNavigation, pauses a track that is playing, marks that row as paused in the adapter
 * and redraws the list, then passes pendingPosition to activity.playTrack.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import databinding.AudioListBinding;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.AudioActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R;

import ads.AdGate;
import kotlin.jvm.internal.Intrinsics;

public final class AudioControlListener implements View.OnClickListener {

	public final AudioActivity activity;
	public final int mode;

	public AudioControlListener(AudioActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		/*
			Mode 0 goes back. Otherwise a playing track is paused and the adapter's
			playing and paused index are updated; if the current track is the pending
			one nothing more happens, else the pending track is played.
		*/
		switch (mode) {
			case 0:
				Intrinsics.checkNotNullParameter(activity, "this$0");
				activity.getOnBackPressedDispatcher().onBackPressed();
				break;

			default:
				Intrinsics.checkNotNullParameter(activity, "this$0");

				AdGate.beforeNavigation();
				Intrinsics.checkNotNull(activity.mediaPlayer);
				if (activity.mediaPlayer.isPlaying()) {
					// The pending track is the one playing, so this click acts as a pause: the
					// header icon switches to pause_icon and the early return keeps playTrack from
					// restarting it.
					if (activity.currentPosition == activity.pendingPosition) {
						Intrinsics.checkNotNull(activity.mediaPlayer);
						activity.mediaPlayer.pause();
						AudioListBinding binding = activity.binding;
						if (binding == null) {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						((ImageView) binding.imgPause).setImageResource(R.drawable.pause_icon);
						AudioListAdapter audioAdapter = activity.audioAdapter;
						Intrinsics.checkNotNull(audioAdapter);
						// Giving playingIndex and pausedIndex the same row makes AudioListAdapter
						// draw pause_icon for it; for example both set to 3 gives row 3 the pause
						// icon.
						audioAdapter.playingIndex = activity.pendingPosition;
						AudioListAdapter audioAdapter2 = activity.audioAdapter;
						Intrinsics.checkNotNull(audioAdapter2);
						audioAdapter2.pausedIndex = activity.pendingPosition;
						Intrinsics.checkNotNull(activity.audioAdapter);
						activity.audioAdapter.notifyDataSetChanged();
						return;
					} else {
						Intrinsics.checkNotNull(activity.mediaPlayer);
						activity.mediaPlayer.pause();
						AudioListAdapter audioAdapter = activity.audioAdapter;
						Intrinsics.checkNotNull(audioAdapter);
						// Another track was playing, so its row, found by currentPosition, is
						// marked paused; control then falls through to play the pending track.
						audioAdapter.playingIndex = activity.currentPosition;
						AudioListAdapter audioAdapter2 = activity.audioAdapter;
						Intrinsics.checkNotNull(audioAdapter2);
						audioAdapter2.pausedIndex = activity.currentPosition;
						Intrinsics.checkNotNull(activity.audioAdapter);
						activity.audioAdapter.notifyDataSetChanged();
					}
				}
				// Reached when nothing was playing or when a different track was just paused.
				activity.playTrack(activity.pendingPosition);
				break;
		}
	}

}
