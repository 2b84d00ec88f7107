/*
 * Copies microphone audio to the speaker in a blocking loop. It creates a recorder and a track
 * with matching settings and hands both to the activity, so stopLiveMicrophone can release them.
 * It streams buffers until listening goes false, then posts LiveMicrophoneRunnable.
 */
package common;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.LiveMicrophoneActivity;

import app.listeners.LiveMicrophoneRunnable;

/**
 * Mode 8: the live microphone loop. Plays what the microphone hears through the speaker while the
 * activity is listening, then posts LiveMicrophoneRunnable to the handler.
 */
public final class TaskRunnable implements Runnable {
	public static final int SAMPLE_RATE = 44100;

	public final LiveMicrophoneActivity activity;
	public final int mode;
	public final Handler handler;

	public TaskRunnable(LiveMicrophoneActivity activity, int mode, Handler handler) {
		this.activity = activity;
		this.mode = mode;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Both objects use this one size in bytes. At 16-bit mono each sample takes 2 bytes, so a
		// 3528-byte buffer holds 1764 samples, which is 40 ms at SAMPLE_RATE.
		int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
		activity.audioRecord = audioRecord;
		activity.audioTrack = audioTrack;
		audioRecord.startRecording();
		audioTrack.play();
		byte[] buffer = new byte[bufferSize];
		while (activity.listening) {
			// read waits for data. Only positive counts are written, so empty reads and error
			// codes are dropped.
			int read = audioRecord.read(buffer, 0, bufferSize);
			if (read > 0) {
				audioTrack.write(buffer, 0, read);
			}
		}
		// Posted after the loop ends, so LiveMicrophoneRunnable runs on the handler's thread once
		// streaming has stopped.
		handler.post(new LiveMicrophoneRunnable());
	}
}
