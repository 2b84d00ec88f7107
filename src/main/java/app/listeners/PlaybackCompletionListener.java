package app.listeners;

import android.media.MediaPlayer;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.AudioActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * index is fixed when the listener is attached, so it names the track that just finished.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	public final AudioActivity activity;
	public final int index;

	public PlaybackCompletionListener(AudioActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		/*
			Adapt playingIndex of audio icon in adapter to match the playing audio index.
		*/
		Intrinsics.checkNotNullParameter(activity, "this$0");

		/*
			Stop the mediaPlayer and set the corresponding values to audioAdapter
		*/
		Intrinsics.checkNotNull(activity.mediaPlayer);
		activity.mediaPlayer.stop();
		Intrinsics.checkNotNull(activity.audioAdapter);
		AudioListAdapter audioAdapter = activity.audioAdapter;
		// Both indices on the finished row make the adapter show it like a paused track.
		audioAdapter.playingIndex = index;
		AudioListAdapter audioAdapter2 = activity.audioAdapter;
		Intrinsics.checkNotNull(audioAdapter2);
		audioAdapter2.pausedIndex = index;

		Intrinsics.checkNotNull(activity.audioAdapter);
		activity.audioAdapter.notifyDataSetChanged();
	}


}
