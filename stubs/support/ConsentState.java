package support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;

import com.google.android.ump.FormError;

import java.util.function.Consumer;

import consent.PrivacyOptionsStatus;
import forms.FormCallback;

/**
 * Stand-in for the User Messaging Platform's consent information (Google's consent SDK is not
 * served). No server is asked: an update answers the static requirement (NOT_REQUIRED unless a
 * caller sets it), or fails with updateError when one is set. The forms are plain dialogs; closing
 * the consent form gives consent.
 */
public final class ConsentState {
	public static final String STATUS_KEY = "privacy_options_requirement_status";
	public static final String CONSENT_KEY = "consent_given";

	public static PrivacyOptionsStatus requirement = PrivacyOptionsStatus.NOT_REQUIRED;
	public static FormError updateError;

	public final Object lock = new Object();
	public boolean infoUpdated;
	public final Store store;

	public static final class Store {
		public final SharedPreferences preferences;

		Store(SharedPreferences preferences) {
			this.preferences = preferences;
		}
	}

	public ConsentState(Context context) {
		store = new Store(context.getSharedPreferences("consent_information", Context.MODE_PRIVATE));
	}

	/**
	 * The SDK asks a server and answers later; this stub answers at once, inside this call.
	 */
	public void requestConsentInfoUpdate(Activity activity, Runnable onUpdated, Consumer<FormError> onFailure) {
		if (updateError != null) {
			onFailure.accept(updateError);
			return;
		}
		store.preferences.edit().putString(STATUS_KEY, requirement.name()).apply();
		synchronized (lock) {
			infoUpdated = true;
		}
		onUpdated.run();
	}

	/**
	 * True once ads may be requested: consent is not required, or it was given.
	 */
	public boolean isReady() {
		SharedPreferences preferences = store.preferences;
		return preferences.getBoolean(CONSENT_KEY, false)
				|| PrivacyOptionsStatus.NOT_REQUIRED.name().equals(preferences.getString(STATUS_KEY, null));
	}

	public void loadAndShowConsentFormIfRequired(Activity activity, Consumer<FormError> onDismissed) {
		if (isReady()) {
			onDismissed.accept(null);
			return;
		}
		showForm(activity, "Consent", () -> {
			store.preferences.edit().putBoolean(CONSENT_KEY, true).apply();
			onDismissed.accept(null);
		});
	}

	/**
	 * The callback is never called, unlike the SDK, which reports the form's dismissal to its
	 * listener.
	 */
	public void showPrivacyOptionsForm(Activity activity, FormCallback callback) {
		showForm(activity, "Privacy options", () -> {
		});
	}

	private static void showForm(Activity activity, String title, Runnable onClosed) {
		Dialog form = new Dialog(activity);
		Button close = new Button(activity);
		close.setText(title + ": close");
		close.setOnClickListener(view -> form.dismiss());
		form.setContentView(close);
		form.setOnDismissListener(dialog -> onClosed.run());
		form.show();
	}
}
