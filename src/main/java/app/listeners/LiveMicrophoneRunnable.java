package app.listeners;

/**
 * Posted to the main thread when the microphone loop ends; it has nothing left to do there.
 */
public final class LiveMicrophoneRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
