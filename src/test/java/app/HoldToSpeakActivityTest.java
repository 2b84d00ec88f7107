/*
 * Drives the hold-to-speak screen through a whole recording cycle. A long press with permission
 * starts a microphone recording to a cache file, and an up or cancel touch ends it through the
 * touch listener. The play button then plays the recording or stops it. Other tests cover the
 * permission request and its result toasts, a recording the player cannot open, playing with
 * nothing recorded, the end of playback, leaving the screen, and closing it. Each test builds a
 * fresh screen in openScreen.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieTask;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.HoldToSpeakActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import databinding.HoldToSpeakBinding;

@RunWith(RobolectricTestRunner.class)
public class HoldToSpeakActivityTest {
	private ActivityController<HoldToSpeakActivity> controller;
	private HoldToSpeakActivity screen;
	private HoldToSpeakBinding binding;

	@Before
	public void openScreen() {
		// Animations load on the main thread, so the tests can see them run.
		LottieTask.EXECUTOR = Runnable::run;
		controller = Robolectric.buildActivity(HoldToSpeakActivity.class).setup();
		screen = controller.get();
		binding = screen.binding;
		// Sets up the play animation so the tests can check whether it is animating.
		TestDevice.showAnimation(binding.playAnimation);
	}

	private int icon(Object view) {
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	private void touch(int action) {
		((View) binding.holdButtonIcon).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	private void record() {
		// Permission is granted first, because without it the long press only asks for permission.
		shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		((View) binding.holdButtonIcon).performLongClick();
	}

	private Button playButton() {
		return (Button) binding.playButton;
	}

	@Test
	public void holdRecordsAndReleasePlaysBack() {
		record();
		MediaRecorder recorder = screen.recorder;
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
		assertEquals(MediaRecorder.AudioSource.MIC, shadowOf(recorder).getAudioSource());
		// The recording goes to the fixed file recordingTempFile in the cache directory.
		assertEquals(new File(screen.getCacheDir(), "recordingTempFile"), screen.outputFile);
		assertEquals(R.drawable.hold_enable_btn_pic, icon(binding.holdButtonIcon));
		assertEquals(R.drawable.hold_enable_pic, icon(binding.holdIcon));
		assertEquals("Speaking...", ((TextView) binding.statusText).getText().toString());
		assertEquals(View.VISIBLE, ((View) binding.speakingAnimation).getVisibility());

		// Lifting the finger goes through the touch listener. The listener releases the recorder
		// and restores the idle icons, the text captured from the layout, and the hidden
		// animation.
		touch(MotionEvent.ACTION_UP);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
		assertEquals(R.drawable.hold_disable_btn_pic, icon(binding.holdButtonIcon));
		assertEquals(R.drawable.hold_disable_pic, icon(binding.holdIcon));
		assertEquals("Hold Button to Speak", ((TextView) binding.statusText).getText().toString());
		assertEquals(View.INVISIBLE, ((View) binding.speakingAnimation).getVisibility());

		// Tells the fake player the recorded file is a 2000 ms clip. Without this it cannot open
		// the file.
		TestDevice.knowMedia(Uri.fromFile(screen.outputFile).toString(), 2000);
		playButton().performClick();
		assertTrue(screen.mediaPlayer.isPlaying());
		// The play button's tag and text both name its next action.
		assertEquals("Pause", playButton().getTag());
		assertEquals("Pause", playButton().getText().toString());
		assertTrue(((LottieAnimationView) binding.playAnimation).isAnimating());

		playButton().performClick();
		// The second tap stops the player rather than pausing it, and the button goes back to
		// Play.
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(screen.mediaPlayer).getState());
		assertEquals("Play", playButton().getTag());
		assertEquals("Play", playButton().getText().toString());
		assertFalse(((LottieAnimationView) binding.playAnimation).isAnimating());
	}

	@Test
	public void longPressWithoutPermissionOnlyAsksForIt() {
		((View) binding.holdButtonIcon).performLongClick();
		// Without permission, no recorder is made and the button keeps its idle icon.
		assertNull(screen.recorder);
		assertEquals(screen.permissionRequestCode, shadowOf(screen).getLastRequestedPermission().requestCode);
		assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
		assertEquals(R.drawable.hold_disable_btn_pic, icon(binding.holdButtonIcon));
	}

	@Test
	public void cancelledTouchEndsTheRecordingAndNeverSwallowsTheLongPress() {
		record();
		MediaRecorder recorder = screen.recorder;
		touch(MotionEvent.ACTION_CANCEL);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
		assertEquals(View.INVISIBLE, ((View) binding.speakingAnimation).getVisibility());

		// A touch that starts a hold reaches the view, so its long press can fire.
		assertFalse(shadowOf((View) binding.holdButtonIcon).getOnTouchListener()
				.onTouch((View) binding.holdButtonIcon, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
	}

	@Test
	public void aRecordingThatCannotBeOpenedIsNotPlayed() {
		record();
		touch(MotionEvent.ACTION_UP);
		// The player knows no clip at the recorded file, as when it is empty.
		playButton().performClick();
		// When the player cannot open the file, the button stays on Play and nothing plays.
		assertEquals("Play", playButton().getTag());
		assertFalse(screen.mediaPlayer.isPlaying());
	}

	@Test
	public void playWithNothingRecordedAsksForARecording() {
		playButton().performClick();
		assertEquals("Please record an audio first to play", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void endOfPlaybackResetsPlayAndLeavingStopsPlayback() {
		record();
		touch(MotionEvent.ACTION_UP);
		TestDevice.knowMedia(Uri.fromFile(screen.outputFile).toString(), 2000);
		playButton().performClick();
		// Completion resets the button to Play and stops the animation without any tap.
		shadowOf(screen.mediaPlayer).invokeCompletionListener();
		assertEquals("Play", playButton().getTag());
		assertEquals("Play", playButton().getText().toString());
		assertFalse(((LottieAnimationView) binding.playAnimation).isAnimating());

		playButton().performClick();
		MediaPlayer player = screen.mediaPlayer;
		// Pausing and stopping the screen stops the playing player, leaving it STOPPED rather than
		// released.
		controller.pause().stop();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
	}

	@Test
	public void permissionResultsShowTheirMessage() {
		// A grant result of 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED. An empty result
		// is treated like a denial.
		screen.onRequestPermissionsResult(1001, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
		assertEquals("Hold Button to Speak", ShadowToast.getTextOfLatestToast());
		screen.onRequestPermissionsResult(1001, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
		assertEquals("Audio Permission Needed", ShadowToast.getTextOfLatestToast());
		screen.onRequestPermissionsResult(1001, new String[0], new int[0]);
		assertEquals("Audio Permission Needed", ShadowToast.getTextOfLatestToast());
		// Each permission result shows exactly one toast.
		assertEquals(3, ShadowToast.shownToastCount());
	}

	@Test
	public void backImageAndBackCloseTheScreen() {
		((View) binding.imgBack).performClick();
		assertTrue(screen.isFinishing());
		// A second screen is built, because the first one is already finishing.
		HoldToSpeakActivity other = Robolectric.buildActivity(HoldToSpeakActivity.class).setup().get();
		other.getOnBackPressedDispatcher().onBackPressed();
		assertTrue(other.isFinishing());
	}
}
