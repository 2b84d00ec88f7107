/*
 * Checks that the live-microphone screen relays microphone bytes to the speaker only while it is
 * listening. The fake recorder source returns the same four sample bytes on each read, about every
 * 2 ms. A listener on the shadow audio track collects every written buffer into a stream. Because
 * the relay runs off the test thread, the test waits with real sleeps and guards the stream with
 * synchronized. Other tests cover the permission request when none is granted, stopping when the
 * screen is left, and the back button.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;

import databinding.LiveMicrophoneBinding;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.LiveMicrophoneActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LiveMicrophoneActivityTest {
	/**
	 * Four bytes per read, so two reads give 8 bytes.
	 */
	private static final byte[] SAMPLES = {11, 22, 33, 44};

	private int icon(Object view) {
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void speakerPlaysTheMicrophoneOnlyWhileListening() throws Exception {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
				try {
					// The short sleep paces the relay loop so that it does not spin flat out on
					// the fake source.
					Thread.sleep(2);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				System.arraycopy(SAMPLES, 0, audioData, offset, SAMPLES.length);
				return SAMPLES.length;
			}
		});
		ByteArrayOutputStream played = new ByteArrayOutputStream();
		// Audio data may arrive on the relay thread, so writes and reads of played share its lock.
		ShadowAudioTrack.addAudioDataListener((track, audioData, format) -> {
			synchronized (played) {
				played.write(audioData, 0, audioData.length);
			}
		});
		ActivityController<LiveMicrophoneActivity> controller = Robolectric.buildActivity(LiveMicrophoneActivity.class).setup();
		LiveMicrophoneActivity screen = controller.get();
		LiveMicrophoneBinding binding = screen.binding;
		shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

		((View) binding.imgLiveButton).performClick();
		assertTrue(screen.listening);
		assertEquals("Stop", ((View) binding.imgLiveButton).getTag());
		assertEquals(R.drawable.hold_enable_btn_pic, icon(binding.imgLiveButton));
		assertEquals(R.drawable.enable_live_pic, icon(binding.imgLiveStatus));
		assertEquals(View.VISIBLE, ((View) binding.lottieLive).getVisibility());
		// Polls every 10 ms, for at most 5000 ms, until 8 bytes (two reads) have been played.
		for (int waited = 0; waited < 5000 && played.size() < 8; waited += 10) {
			Thread.sleep(10);
		}
		synchronized (played) {
			// The first four played bytes must equal one read of the samples.
			assertArrayEquals(SAMPLES, Arrays.copyOf(played.toByteArray(), 4));
		}

		((View) binding.imgLiveButton).performClick();
		assertFalse(screen.listening);
		assertNull(screen.audioRecord);
		assertNull(screen.audioTrack);
		assertEquals("Start", ((View) binding.imgLiveButton).getTag());
		assertEquals(R.drawable.hold_disable_btn_pic, icon(binding.imgLiveButton));
		assertEquals(R.drawable.disable_live_pic, icon(binding.imgLiveStatus));
		assertEquals(View.INVISIBLE, ((View) binding.lottieLive).getVisibility());
		// If nothing more is played in the 100 ms after the toggle, the relay has ended, not just
		// the flag.
		int playedAtStop = played.size();
		Thread.sleep(100);
		assertEquals(playedAtStop, played.size());
	}

	@Test
	public void toggleWithoutPermissionOnlyAsksForIt() {
		LiveMicrophoneActivity screen = Robolectric.buildActivity(LiveMicrophoneActivity.class).setup().get();
		((View) screen.binding.imgLiveButton).performClick();
		assertFalse(screen.listening);
		assertEquals("Start", ((View) screen.binding.imgLiveButton).getTag());
		// The toggle neither starts listening nor changes its tag. It only requests RECORD_AUDIO
		// with the screen's request code.
		assertEquals(screen.permissionRequestCode, shadowOf(screen).getLastRequestedPermission().requestCode);
		assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
	}

	@Test
	public void leavingStopsListeningAndBackCloses() {
		ActivityController<LiveMicrophoneActivity> controller = Robolectric.buildActivity(LiveMicrophoneActivity.class).setup();
		LiveMicrophoneActivity screen = controller.get();
		shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		((View) screen.binding.imgLiveButton).performClick();
		// Pausing and stopping the screen clears listening without a tap.
		controller.pause().stop();
		assertFalse(screen.listening);

		((View) screen.binding.imgBack).performClick();
		assertTrue(screen.isFinishing());
	}
}
