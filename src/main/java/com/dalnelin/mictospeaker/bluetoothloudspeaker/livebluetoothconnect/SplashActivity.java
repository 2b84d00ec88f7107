/*
 * Launcher screen. onCreate creates the shared AppPreferences, builds the binding and starts a
 * consent update. On success, that update loads and shows the consent form if needed and hands the
 * result to SplashConsentHandler. proceed, guarded by proceeded so it runs once, starts loading
 * the interstitial, shows a loading dialog and launches SplashDialogJob on the main scope with
 * that dialog.
 */
package com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import databinding.SplashBinding;
import androidx.viewbinding.ViewBindings;

import ads.AdGate;
import app.dialog.AdsComponentDispatcher;
import app.listeners.SplashActivityCallback;
import app.listeners.SplashConsentHandler;
import app.listeners.SplashDialogJobKt;
import base.BaseActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import prefs.AppPreferences;
import support.ConsentState;

/**
 * Launcher screen: asks for consent, then moves on to the main screen.
 */
public final class SplashActivity extends BaseActivity {
    public ConsentState consentInformation;
    public SplashBinding activitySplashBinding;
    /**
     * Set by the first proceed(); consent results that arrive later leave the splash alone.
     */
    public boolean proceeded;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first, because AdGate.load and MainActivity read AppPreferences.instance and get
        // null without it.
        AppPreferences.instance = new AppPreferences(this);

        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // viewId tracks the view being looked up, so a missing one can be reported
        int viewId = R.id.btnPrivacyOptions;
        Button btnPrivacyOptions = (Button) ViewBindings.findChildViewById(view, R.id.btnPrivacyOptions);
        if (btnPrivacyOptions != null) {
            activitySplashBinding = new SplashBinding(view, btnPrivacyOptions);
            setContentView((LinearLayout) activitySplashBinding.root);

            consentInformation = new ConsentState(this);
            // A failed update is only logged through AdsComponentDispatcher.logFormError; the
            // success path goes on to the form load.
            consentInformation.requestConsentInfoUpdate(this,
                    () -> consentInformation.loadAndShowConsentFormIfRequired(this,
                            error -> new SplashConsentHandler(this).onConsentInfoUpdate(error)),
                    AdsComponentDispatcher::logFormError);
            // The privacy options form can be reopened from this button at any time; its result
            // goes to SplashActivityCallback with code 0.
            btnPrivacyOptions.setOnClickListener(
                    v -> consentInformation.showPrivacyOptionsForm(this, new SplashActivityCallback(this, 0)));
            // Consent given on an earlier start lets the app go on without waiting.
            if (consentInformation.isReady()) {
                proceed();
            }
            return;
        }
        // Only the first missing view is reported; later ones were never looked up.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void proceed() {
        if (proceeded) {
            return;
        }
        proceeded = true;
        // Started before the dialog, so the interstitial loads while the splash waits.
        AdGate.load(this);
        Dialog dialog = AdGate.loadingDialog(this);
        // Java starts the suspend function SplashDialogJob by passing the continuation through;
        // the job receives this activity and the open dialog.
        BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SplashDialogJobKt.SplashDialogJob(this, dialog, continuation));
    }
}
