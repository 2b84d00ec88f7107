/*
 * Shared static helpers for the Robolectric tests. installMediaStore must run before a screen
 * queries the media store or plays one of the test files, because it sets both
 * AudioMediaProvider's folder and the shadow players' media infos. startApp replays what a user's
 * launch does, screen after screen, and the view helpers let tests start animations or dump the
 * texts on screen.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import mediastore.AudioMediaProvider;

/**
 * The device the app runs on under Robolectric: the media store over src/test/resources/audio,
 * players that know those files, and the app started the way its launcher starts it.
 */
public final class TestDevice {

	private TestDevice() {
	}

	/** Registers the media-store stand-in over the audio folder and returns that folder. */
	public static File installMediaStore() throws Exception {
		// The folder is looked up on the test classpath; if it is not there, getResource gives
		// null and this line throws before anything is registered.
		File folder = new File(TestDevice.class.getResource("/audio").toURI());
		AudioMediaProvider.folder = folder;
		// "media" is MediaStore's authority, so MediaStore.Audio content Uris resolve to this
		// provider.
		Robolectric.setupContentProvider(AudioMediaProvider.class, "media");
		for (File file : folder.listFiles()) {
			Long duration = AudioMediaProvider.durationMillis(file);
			// Files with no WAV duration are skipped, so a player cannot open them.
			if (duration != null) {
				// Keyed by absolute path, the same value the provider puts in the DATA column, so
				// a player given a path from a query finds its info.
				knowMedia(file.getAbsolutePath(), duration.intValue());
			}
		}
		return folder;
	}

	/** Lets MediaPlayer open the source, a path or a Uri string, as a clip of that length. */
	public static void knowMedia(String source, int durationMillis) {
		// The MediaInfo's second argument is the preparation delay; 0 means preparing takes no
		// simulated time.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(durationMillis, 0));
	}

	/** Starts the manifest's launcher and follows each activity it starts; returns the one in front. */
	public static Activity startApp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A manifest with no launcher activity gives a null intent, and then null is returned.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity front = null;
		while (intent != null) {
			// Each activity is built with the intent that started it, so its extras reach it.
			front = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			// Only the next started activity is followed; the loop ends once a screen starts
			// nothing more.
			intent = shadowOf(front).getNextStartedActivity();
		}
		return front;
	}

	/**
	 * Robolectric's window tells its views it is not visible, so a Lottie animation would wait to
	 * be shown before it plays; this shows its drawable, as a device's visible window does.
	 */
	public static void showAnimation(Object lottieView) {
		((ImageView) lottieView).getDrawable().setVisible(true, false);
	}

	/** Prints the texts that a screen shows, one a line. */
	public static void printTexts(View view) {
		// A view that is INVISIBLE or GONE is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons are TextViews too, so their labels print; empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
