/*
 * Robolectric tests of SplashActivity's consent flow, run against the ConsentState stub, whose
 * static requirement and updateError pick each case. A splash either opens MainActivity exactly
 * once and finishes, shows the consent form and navigates only after it closes, or logs a failed
 * update under the CONSENT_FORM tag and stays. Each test sets the statics before starting the
 * splash, because the splash reads them while it starts.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.MainActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.SplashActivity;
import com.google.android.ump.FormError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import consent.PrivacyOptionsStatus;
import prefs.AppPreferences;
import support.ConsentState;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/**
	 * ConsentState's statics outlive a single test, so a REQUIRED requirement or an update error
	 * set by one test would leak into the next one without this reset.
	 */
	@After
	public void resetConsent() {
		ConsentState.requirement = PrivacyOptionsStatus.NOT_REQUIRED;
		ConsentState.updateError = null;
	}

	/**
	 * Idling the main looper runs the tasks that the splash posted during setup, so its consent
	 * flow and navigation have finished before any assert.
	 */
	private static SplashActivity startSplash() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return splash;
	}

	private static Button privacyButton(SplashActivity splash) {
		return (Button) splash.activitySplashBinding.btnPrivacyOptions;
	}

	@Test
	public void consentNotRequiredOpensMainScreenOnce() {
		SplashActivity splash = startSplash();

		assertNotNull(AppPreferences.instance);
		assertEquals(View.GONE, privacyButton(splash).getVisibility());
		// The consent result and the ready check both call proceed(): one main screen opens.
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
		// The splash showed a dialog while starting; it must be closed by the time the main screen
		// opens, and getLatestDialog would return null if none had been shown.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void requiredConsentShowsFormThenPrivacyOptions() {
		// With consent required, the stub's update succeeds but isReady stays false, so the
		// consent form opens and nothing is started until it closes.
		ConsentState.requirement = PrivacyOptionsStatus.REQUIRED;
		SplashActivity splash = startSplash();
		Dialog consentForm = ShadowDialog.getLatestDialog();
		assertTrue(consentForm.isShowing());
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Dismissing runs the form's dismiss listener, which stores consent and reports a null
		// FormError; idling lets the splash act on that.
		consentForm.dismiss();
		shadowOf(Looper.getMainLooper()).idle();

		// A line is logged even for a null error and reads "null: null"; with an error it is the
		// code, a colon and the message, as the failure test shows.
		assertEquals("null: null", ShadowLog.getLogsForTag("CONSENT_FORM").get(0).msg);
		assertEquals(View.VISIBLE, privacyButton(splash).getVisibility());
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		// The privacy options button, visible now that options are required, opens a second dialog
		// that is distinct from the closed consent form.
		privacyButton(splash).performClick();
		Dialog privacyForm = ShadowDialog.getLatestDialog();
		assertTrue(privacyForm != consentForm && privacyForm.isShowing());
	}

	@Test
	public void failedUpdateIsLoggedAndSplashStays() {
		// Any update error makes the stub fail at once with that error instead of storing a
		// requirement status.
		ConsentState.updateError = new FormError(2, "no network");
		SplashActivity splash = startSplash();

		assertEquals("2: no network", ShadowLog.getLogsForTag("CONSENT_FORM").get(0).msg);
		// A failed update starts no activity and leaves the splash open.
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
	}
}
