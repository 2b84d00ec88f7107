/*
 * Starts the app from its launcher through TestDevice and checks that the main screen ends up in
 * front. Along the way it prints the front screen's class name and the texts in its view tree. The
 * fake media store is installed before the start.
 */
package app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, as the README runs it: the launcher (the splash) leads to the main screen,
 * whose texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherLeadsToMainScreen() throws Exception {
		TestDevice.installMediaStore();
		Activity front = TestDevice.startApp();
		System.out.println("In front: " + front.getClass().getSimpleName());
		TestDevice.printTexts(front.getWindow().getDecorView());
		assertTrue(front instanceof MainActivity);
	}
}
