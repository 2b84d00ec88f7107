/*
 * Runs on AudioActivity's handler. Each run reads the player's position, sets the seek bar and the
 * start-time text from it, then reposts itself one second later.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.AudioActivity;

import java.util.concurrent.TimeUnit;

/**
 * Mode 11: moves AudioActivity's seek bar and start time with its player, once a second, for as
 * long as the screen has a player.
 */
public final class PlaybackProgressTask implements Runnable {
	public final int mode;
	public final AudioActivity activity;

	public PlaybackProgressTask(int mode, AudioActivity activity) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void run() {
		MediaPlayer player = activity.mediaPlayer;
		// onStop clears the player after stopping it; the updates end there.
		if (player == null) {
			return;
		}
		// Position in milliseconds. For 125000 ms, minutes is 2 and seconds is 125 - 120 = 5,
		// shown as 02:05.
		int position = player.getCurrentPosition();
		((SeekBar) activity.binding.seekbar).setProgress(position);
		long minutes = TimeUnit.MILLISECONDS.toMinutes(position);
		// Same mm:ss rule as the list.
		String time = String.format("%02d:%02d", minutes, TimeUnit.MILLISECONDS.toSeconds(position) - TimeUnit.MINUTES.toSeconds(minutes));
		((TextView) activity.binding.tvStartDuration).setText(time);
		// Reposting itself makes one post start a chain that lasts until the null check above ends
		// it.
		activity.handler.postDelayed(this, 1000L);
	}
}
