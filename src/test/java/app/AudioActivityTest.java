/*
 * Exercises the audio list screen against the fake media store. The tests cover listing two clips
 * with mm:ss durations, playing and pausing from a row, switching rows, the empty state, the
 * bottom bar's button, the seek bar and the end of playback. openScreen installs the store and
 * builds a fresh activity before each test. The idle helper then advances the main looper so that
 * posted and delayed UI work runs before each assertion. In every check, a playing track shows
 * play_icon on its row and on the bar, and a paused track shows pause_icon.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.AudioActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import mediastore.AudioMediaProvider;

@RunWith(RobolectricTestRunner.class)
public class AudioActivityTest {
	@Rule
	public TemporaryFolder emptyFolder = new TemporaryFolder();

	private ActivityController<AudioActivity> controller;
	private AudioActivity screen;

	@Before
	public void openScreen() throws Exception {
		TestDevice.installMediaStore();
		controller = Robolectric.buildActivity(AudioActivity.class).setup();
		screen = controller.get();
		idle(0);
	}

	private static void idle(long millis) {
		// The extra 20 ms lets work posted exactly at, or just after, the requested delay run too.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis + 20));
	}

	private View row(int position) {
		// findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
		// works only for visible rows. Both fixture rows are visible here.
		return ((RecyclerView) screen.binding.recyclerView).findViewHolderForAdapterPosition(position).itemView;
	}

	private String rowText(int position, int id) {
		return ((TextView) row(position).findViewById(id)).getText().toString();
	}

	private int icon(View view) {
		// Compares icons by the drawable resource id they were created from.
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	private int rowIcon(int position) {
		return icon(row(position).findViewById(R.id.imgPause));
	}

	private void tapRow(int position) {
		row(position).findViewById(R.id.imgPause).performClick();
		// Lets the player start and the row and bar updates run before the caller asserts.
		idle(0);
	}

	@Test
	public void listsFilesAndPlaysAndPausesARow() {
		assertEquals(2, ((RecyclerView) screen.binding.recyclerView).getAdapter().getItemCount());
		assertEquals("doorbell.wav", rowText(0, R.id.tvAudioTitle));
		// Durations show as mm:ss. A 3-second clip reads 00:03 and a 65-second one reads 01:05.
		assertEquals("00:03", rowText(0, R.id.tvDuration));
		assertEquals("voice_note.wav", rowText(1, R.id.tvAudioTitle));
		assertEquals("01:05", rowText(1, R.id.tvDuration));
		assertEquals(View.INVISIBLE, ((View) screen.binding.tvEmpty).getVisibility());

		tapRow(0);
		assertTrue(screen.mediaPlayer.isPlaying());
		assertEquals(View.VISIBLE, ((View) screen.binding.relativePlayAudio).getVisibility());
		assertEquals("doorbell.wav", ((TextView) screen.binding.tvTitle).getText().toString());
		assertEquals("00:03", ((TextView) screen.binding.tvEndDuration).getText().toString());
		assertEquals(R.drawable.play_icon, rowIcon(0));
		assertEquals(R.drawable.play_icon, icon((View) screen.binding.imgPause));

		tapRow(0);
		assertFalse(screen.mediaPlayer.isPlaying());
		assertEquals(R.drawable.pause_icon, rowIcon(0));
		assertEquals(R.drawable.pause_icon, icon((View) screen.binding.imgPause));
	}

	@Test
	public void tappingAnotherRowReleasesTheFirstAndPlaysIt() {
		tapRow(0);
		MediaPlayer first = screen.mediaPlayer;
		tapRow(1);
		// END is the state after release, so the first player was released rather than only
		// paused.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertTrue(screen.mediaPlayer.isPlaying());
		assertEquals("voice_note.wav", ((TextView) screen.binding.tvTitle).getText().toString());
		assertEquals(R.drawable.pause_icon, rowIcon(0));
		assertEquals(R.drawable.play_icon, rowIcon(1));
	}

	@Test
	public void emptyMediaStoreKeepsTheEmptyViews() {
		// An empty temporary folder gives the provider no audio files, so the new screen has no
		// rows.
		AudioMediaProvider.folder = emptyFolder.getRoot();
		AudioActivity empty = Robolectric.buildActivity(AudioActivity.class).setup().get();
		assertEquals(0, empty.audioAdapter.getItemCount());
		assertEquals(View.VISIBLE, ((View) empty.binding.tvEmpty).getVisibility());
		assertEquals(View.VISIBLE, ((View) empty.binding.lottieDelete).getVisibility());
	}

	@Test
	public void barButtonPausesOrPlaysThePendingTrackAndBackCloses() {
		// A row tap first gives the bar a track to control.
		tapRow(1);
		((View) screen.binding.imgPause).performClick();
		idle(0);
		assertFalse(screen.mediaPlayer.isPlaying());
		assertEquals(R.drawable.pause_icon, rowIcon(1));

		((View) screen.binding.imgPause).performClick();
		idle(0);
		assertTrue(screen.mediaPlayer.isPlaying());
		assertEquals(R.drawable.play_icon, rowIcon(1));

		screen.getOnBackPressedDispatcher().onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void seekBarFollowsThePlayerAndSeeksOnlyForTheUser() {
		tapRow(1);
		SeekBar seekBar = (SeekBar) screen.binding.seekbar;
		idle(2000);
		// The second update, two seconds after playback started 100 ms in.
		assertTrue(seekBar.getProgress() >= 2000 && seekBar.getProgress() <= screen.mediaPlayer.getCurrentPosition());
		// A position of 2000 ms or more, but under 3000 ms, shows as 00:02.
		assertEquals("00:02", ((TextView) screen.binding.tvStartDuration).getText().toString());

		tapRow(1);
		// With fromUser set to true, the listener seeks the player to 40000 ms.
		shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 40000, true);
		idle(0);
		assertEquals(40000, screen.mediaPlayer.getCurrentPosition());
		// A programmatic setProgress reports fromUser as false, so the player must stay at 40000.
		seekBar.setProgress(100);
		idle(0);
		assertEquals(40000, screen.mediaPlayer.getCurrentPosition());

		tapRow(1);
		MediaPlayer player = screen.mediaPlayer;
		// Stopping the screen releases the player and nulls the field. The bar then stays at 100
		// through two more seconds, so the periodic updates stop as well.
		controller.pause().stop();
		assertNull(screen.mediaPlayer);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		idle(2000);
		assertEquals(100, seekBar.getProgress());
	}

	@Test
	public void endOfPlaybackStopsThePlayerAndMarksTheRowPaused() {
		tapRow(0);
		// Completion leaves the player STOPPED rather than released, and the row goes back to the
		// paused icon.
		shadowOf(screen.mediaPlayer).invokeCompletionListener();
		idle(0);
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(screen.mediaPlayer).getState());
		assertEquals(R.drawable.pause_icon, rowIcon(0));
	}
}
