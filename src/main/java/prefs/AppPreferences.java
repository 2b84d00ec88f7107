/*
 * Opens the app's private shared preferences file, named from the package name plus
 * "_preferences", and exposes it through a final field.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, created by the splash screen.
 */
public final class AppPreferences {
	/**
	 * Null until something assigns it. Tests reset it to null to check behaviour with no settings
	 * at all.
	 */
	public static AppPreferences instance;

	public final SharedPreferences sharedPreferences;

	public AppPreferences(Context context) {
		sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}
}
