/*
 * Handles the outcome of a consent information update for the splash screen. It logs any form
 * error, shows the privacy options button when the stored requirement status is REQUIRED, and
 * calls proceed on the activity once the consent state reports ready.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import databinding.SplashBinding;

import com.google.android.ump.FormError;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.SplashActivity;

import consent.PrivacyOptionsStatus;
import support.ConsentState;
import kotlin.jvm.internal.Intrinsics;

public final class SplashConsentHandler {
    public final SplashActivity activity;

    public SplashConsentHandler(SplashActivity activity) {
        this.activity = activity;
    }

    public final void onConsentInfoUpdate(FormError it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // With errorCode 3 and message "timeout" this logs "3: timeout". With no error both
        // arguments are null and the log reads "null: null", so a warning is written on every
        // call.
        String format = String.format("%s: %s",
                it != null ? Integer.valueOf(it.errorCode) : null,
                it != null ? (String) it.message : null);
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        Log.w("CONSENT_FORM", format);

        ConsentState consentInformation = activity.consentInformation;
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        boolean infoUpdated;
        synchronized (consentInformation.lock) {
            infoUpdated = consentInformation.infoUpdated;
        }
        // Stays UNKNOWN until infoUpdated is true. After that, the stored string must name a
        // PrivacyOptionsStatus constant or valueOf throws IllegalArgumentException, and a missing
        // key gives "UNKNOWN".
        PrivacyOptionsStatus privacyOptionsRequirementStatus = !infoUpdated
                ? PrivacyOptionsStatus.UNKNOWN
                : PrivacyOptionsStatus.valueOf(consentInformation.store.preferences.getString("privacy_options_requirement_status", "UNKNOWN"));
        PrivacyOptionsStatus required = PrivacyOptionsStatus.REQUIRED;
        if (privacyOptionsRequirementStatus == required) {
            SplashBinding splashBinding = activity.activitySplashBinding;
            if (splashBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activitySplashBinding");
                throw null;
            }
            ((Button) splashBinding.btnPrivacyOptions).setVisibility(View.VISIBLE);
        }
        ConsentState consentInformation1 = activity.consentInformation;
        if (consentInformation1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        // An error passed in does not block this check, so proceed runs whenever isReady is true.
        if (consentInformation1.isReady()) {
            activity.proceed();
        }
    }
}
