/*
 * Stores a SplashActivity and an int mode as public final fields for use as a FormCallback, and
 * declares no methods.
 */
package app.listeners;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.SplashActivity;

import forms.FormCallback;

public final class SplashActivityCallback implements FormCallback {
    public final int mode;
    public final SplashActivity activity;

    public SplashActivityCallback(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
