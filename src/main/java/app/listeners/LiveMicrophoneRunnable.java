package app.listeners;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.LiveMicrophoneActivity;

/**
 * run only reads a static field of LiveMicrophoneActivity and has no other effect.
 */
public final class LiveMicrophoneRunnable implements Runnable {
    @Override
    public final void run() {
        int i = LiveMicrophoneActivity.STATIC_MARKER;
    }
}
