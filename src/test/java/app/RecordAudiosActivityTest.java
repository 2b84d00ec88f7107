/*
 * Robolectric tests of RecordAudiosActivity's record button and play control: clicks drive the
 * screen, while shadows of MediaRecorder and MediaPlayer report their states and the binding's
 * views give texts, visibility, icons and the Lottie animation. openScreen builds a fresh screen
 * for each test. The calls must come in order: RECORD_AUDIO is granted before the first record
 * click, recording is stopped before the play control is enabled, and the recorded file is
 * registered with knowMedia before play, because the shadow player only opens sources it was told
 * of.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import databinding.RecordAudiosBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieTask;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.RecordAudiosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecordAudiosActivityTest {
	/**
	 * Kept so that a test can move the lifecycle on later, as the pause-and-stop test does.
	 */
	private ActivityController<RecordAudiosActivity> controller;
	private RecordAudiosActivity screen;
	private RecordAudiosBinding binding;

	@Before
	public void openScreen() {
		// Runs Lottie's background tasks on the calling thread, so the animation's composition is
		// loaded before the asserts and isAnimating answers at once.
		LottieTask.EXECUTOR = Runnable::run;
		// setup() runs create, start, resume and making the screen visible, so the binding and its
		// views exist when this returns.
		controller = Robolectric.buildActivity(RecordAudiosActivity.class).setup();
		screen = controller.get();
		binding = screen.binding;
		// Without this the animation never starts under Robolectric, and every isAnimating check
		// below would be false.
		TestDevice.showAnimation(binding.lottieRecord);
	}

	private Button recordButton() {
		return (Button) binding.btnRecord;
	}

	private ImageView playControl() {
		return (ImageView) binding.imgPlay;
	}

	/**
	 * Returns the resource id that the play control's current drawable was created from, as its
	 * shadow records it, so an assert can tell which icon is showing.
	 */
	private int playIcon() {
		return shadowOf(playControl().getDrawable()).getCreatedFromResId();
	}

	/**
	 * Records and stops a 3000 ms clip in one step for tests that only need something to play; the
	 * Uri key matches the one recordsAClipAndPlaysIt registers.
	 */
	private void recordAClip() {
		shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		recordButton().performClick();
		recordButton().performClick();
		TestDevice.knowMedia(Uri.fromFile(screen.outputFile).toString(), 3000);
	}

	@Test
	public void recordsAClipAndPlaysIt() {
		shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		recordButton().performClick();
		// Held in a local so that the release done by the second click is checked on this same
		// recorder object.
		MediaRecorder recorder = screen.recorder;
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
		// The first click sets outputFile to recording.3gp in the app's files directory, which
		// fixes the path registered for playback below.
		assertEquals(new File(screen.getFilesDir(), "recording.3gp"), screen.outputFile);
		assertEquals("Stop Recording", recordButton().getText().toString());
		assertEquals(View.VISIBLE, ((View) binding.timer).getVisibility());
		assertFalse(playControl().isEnabled());
		assertEquals(View.INVISIBLE, playControl().getVisibility());
		assertEquals(View.INVISIBLE, ((View) binding.lottieRecord).getVisibility());

		// The second click stops recording and releases the recorder, then restores the idle texts
		// and shows the play control again.
		recordButton().performClick();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
		assertEquals("Start Recording", recordButton().getText().toString());
		assertEquals(View.INVISIBLE, ((View) binding.timer).getVisibility());
		assertTrue(playControl().isEnabled());
		assertEquals(View.VISIBLE, playControl().getVisibility());
		assertEquals(View.VISIBLE, ((View) binding.lottieRecord).getVisibility());

		// Registered only now, because outputFile is known only after the first record click.
		TestDevice.knowMedia(Uri.fromFile(screen.outputFile).toString(), 3000);
		// While playing, the control carries the tag "Play" and shows play_icon, and the animation
		// runs alongside.
		playControl().performClick();
		assertTrue(screen.mediaPlayer.isPlaying());
		assertEquals("Play", playControl().getTag());
		assertEquals(R.drawable.play_icon, playIcon());
		assertTrue(((LottieAnimationView) binding.lottieRecord).isAnimating());

		// The second click stops the player rather than pausing it, as the STOPPED state shows,
		// and switches to the "Pause" tag and pause_icon.
		playControl().performClick();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(screen.mediaPlayer).getState());
		assertEquals("Pause", playControl().getTag());
		assertEquals(R.drawable.pause_icon, playIcon());
		assertFalse(((LottieAnimationView) binding.lottieRecord).isAnimating());
	}

	@Test
	public void aClipThatCannotBeOpenedIsNotPlayed() {
		shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		recordButton().performClick();
		recordButton().performClick();
		// The player knows no clip at the recorded file, as when it is empty.
		playControl().performClick();
		// The control keeps its idle "Pause" tag and the player never starts, so a source that
		// fails to open leaves the screen as it was.
		assertEquals("Pause", playControl().getTag());
		assertFalse(screen.mediaPlayer.isPlaying());
	}

	@Test
	public void recordWithoutPermissionOnlyAsksForIt() {
		// No permission was granted in this test, so the click must only request it.
		recordButton().performClick();
		assertNull(screen.recorder);
		assertEquals("Start Recording", recordButton().getText().toString());
		// The request carries the screen's own permissionRequestCode, which its permission result
		// callback would need to match.
		assertEquals(screen.permissionRequestCode, shadowOf(screen).getLastRequestedPermission().requestCode);
		assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
	}

	@Test
	public void endOfPlaybackResetsTheControlAndLeavingStopsPlayback() {
		recordAClip();
		playControl().performClick();
		// Simulates the clip reaching its end; the screen's completion listener must put the
		// control back to the idle tag and icon and stop the animation.
		shadowOf(screen.mediaPlayer).invokeCompletionListener();
		assertEquals("Pause", playControl().getTag());
		assertEquals(R.drawable.pause_icon, playIcon());
		assertFalse(((LottieAnimationView) binding.lottieRecord).isAnimating());

		playControl().performClick();
		// Read before the lifecycle calls, so the STOPPED state is checked on the player that was
		// playing.
		MediaPlayer player = screen.mediaPlayer;
		// Pausing and stopping the screen must stop playback; the assert shows the player ends in
		// STOPPED.
		controller.pause().stop();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
	}

	@Test
	public void recordingStopsAPlayingClipAndBackCloses() {
		recordAClip();
		playControl().performClick();
		MediaPlayer player = screen.mediaPlayer;
		// Starting a new recording must first stop the clip that is playing.
		recordButton().performClick();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());

		((View) binding.imgBack).performClick();
		assertTrue(screen.isFinishing());
	}
}
