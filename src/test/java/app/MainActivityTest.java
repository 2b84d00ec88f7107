/*
 * Checks the main screen after a full app start. It covers the menu rows opening their screens or
 * Bluetooth settings, the menu image opening the drawer, and the five drawer rows acting and
 * closing the drawer. It also covers the audio-files button asking for READ_MEDIA_AUDIO before
 * opening its screen, and the exit dialog reached from back or the back image. Each started intent
 * is popped with nextStarted, so the checks read intents in the order they were started.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.AudioActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.HoldToSpeakActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.LiveMicrophoneActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.MainActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.RecordAudiosActivity;
import ads.InterstitialState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.listeners.DrawerModel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity main;

	@Before
	public void startApp() throws Exception {
		// Clears the static ad state so no interstitial intercepts a menu tap and holds back its
		// screen.
		InterstitialState.tapsSinceInterstitial = 0;
		InterstitialState.interstitialAd = null;
		main = (MainActivity) TestDevice.startApp();
	}

	private Intent nextStarted() {
		// getNextStartedActivity removes the intent it returns, so each call sees the next one and
		// returns null once none remain.
		return shadowOf(main).getNextStartedActivity();
	}

	private void assertOpened(Class<?> screen) {
		assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
	}

	private void assertStorePageOpened() {
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + main.getPackageName()), intent.getData());
	}

	private DrawerLayout drawer() {
		return (DrawerLayout) main.binding.drawerLayout;
	}

	/** Runs the drawer's animation to its end, frame by frame. */
	private void settleDrawer() {
		// 60 frames of 16 ms, about one second of scrolling, let the drawer finish opening or
		// closing.
		for (int frame = 0; frame < 60; frame++) {
			drawer().computeScroll();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	private void clickDrawerItem(int position) {
		ListView list = (ListView) main.binding.drawerList;
		// Builds the row view through the adapter, so the list does not need to be laid out. The
		// row id is set equal to its position.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void menuRowsOpenTheirScreens() {
		((View) main.binding.linearLiveMicrophone).performClick();
		assertOpened(LiveMicrophoneActivity.class);
		((View) main.binding.linearHoldToSpeak).performClick();
		assertOpened(HoldToSpeakActivity.class);
		((View) main.binding.linearRecordAudios).performClick();
		assertOpened(RecordAudiosActivity.class);
		((View) main.binding.btnBluetooth).performClick();
		assertEquals("android.settings.BLUETOOTH_SETTINGS", nextStarted().getAction());
	}

	@Test
	public void menuImageOpensTheDrawerOnlyWhenClosed() {
		((View) main.binding.imgMenu).performClick();
		settleDrawer();
		assertTrue(drawer().isDrawerOpen(GravityCompat.START));

		((View) main.binding.imgMenu).performClick();
		settleDrawer();
		assertTrue(drawer().isDrawerOpen(GravityCompat.START));
	}

	@Test
	public void drawerItemsActAndCloseTheDrawer() {
		ListAdapter adapter = ((ListView) main.binding.drawerList).getAdapter();
		// Five rows in order: rate, share, privacy policy, more apps and exit.
		assertEquals(5, adapter.getCount());
		View rateRow = adapter.getView(0, null, (ListView) main.binding.drawerList);
		assertEquals("Rate Us", ((TextView) rateRow.findViewById(R.id.tvName)).getText().toString());
		assertEquals(R.drawable.ic_rate_us, shadowOf(((ImageView) rateRow.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId());
		assertEquals("Exit", ((DrawerModel) adapter.getItem(4)).name);

		drawer().openDrawer(GravityCompat.START, false);
		clickDrawerItem(0);
		assertStorePageOpened();
		settleDrawer();
		assertFalse(drawer().isDrawerOpen(GravityCompat.START));

		clickDrawerItem(1);
		// Share starts a chooser. The real share intent is its EXTRA_INTENT, whose text is the
		// store page address.
		Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
		clickDrawerItem(2);
		assertEquals(Uri.parse(main.getString(R.string.privacy_policy)), nextStarted().getData());
		clickDrawerItem(3);
		assertEquals(Uri.parse(main.getString(R.string.more_apps)), nextStarted().getData());

		// checkActivities(true) makes starting an intent that no activity handles fail. The link
		// row reports that failure with a toast.
		shadowOf(main.getApplication()).checkActivities(true);
		clickDrawerItem(3);
		assertEquals("We Are Unable to Open this link", ShadowToast.getTextOfLatestToast());

		clickDrawerItem(4);
		assertTrue(main.isFinishing());
	}

	@Test
	public void audioFilesNeedTheAudioPermission() {
		((View) main.binding.btnAudioFiles).performClick();
		// Without permission, the button first starts the system permission request and opens no
		// screen.
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
		assertNull(nextStarted());
		assertEquals(main.audioPermissionRequestCode, shadowOf(main).getLastRequestedPermission().requestCode);
		assertEquals(Manifest.permission.READ_MEDIA_AUDIO, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

		shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
		((View) main.binding.btnAudioFiles).performClick();
		assertOpened(AudioActivity.class);
	}

	@Test
	public void backAndExitImageShowTheExitDialog() {
		main.getOnBackPressedDispatcher().onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Rate closes the dialog and opens the store page. Exit, below, closes it and finishes the
		// main screen.
		dialog.findViewById(R.id.btnRate).performClick();
		assertFalse(dialog.isShowing());
		assertStorePageOpened();

		((View) main.binding.imgBack).performClick();
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btnExit).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(main.isFinishing());
	}
}
