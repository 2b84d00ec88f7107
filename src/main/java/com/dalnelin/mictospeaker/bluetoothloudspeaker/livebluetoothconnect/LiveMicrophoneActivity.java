/*
 * Live microphone screen. onCreate builds the binding and wires the back and live buttons. The
 * loop in TaskRunnable runs on its own thread, stores its AudioRecord and AudioTrack here, and
 * copies audio while listening is true. onStop ends that loop by clearing listening, then releases
 * both objects, so no audio objects are held once the screen is hidden.
 */
package com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect;

import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import databinding.LiveMicrophoneBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.listeners.LiveMicrophoneClickListener;
import base.BaseActivity;

/**
 * Screen that plays what the microphone hears through the speaker, live.
 */
public final class LiveMicrophoneActivity extends BaseActivity {
    public final int permissionRequestCode = 1002;

    /**
     * Read by the microphone loop on its own thread; clearing it ends the loop.
     */
    public volatile boolean listening;
    /**
     * Volatile because TaskRunnable assigns these from its own thread, while stopLiveMicrophone
     * reads them on the main thread.
     */
    public volatile AudioRecord audioRecord;
    public volatile AudioTrack audioTrack;
    public LiveMicrophoneBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent; setContentView attaches it only once every required view is
        // found.
        View view = getLayoutInflater().inflate(R.layout.activity_live_microphone, null, false);
        // viewId tracks the view being looked up, so a missing one can be reported
        int viewId = R.id.imgBack;
        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.imgBack);
        // Each lookup runs only if the one before succeeded, so reaching the binding means all
        // four views exist.
        if (imgBack != null) {
            viewId = R.id.imgLiveButton;
            ImageView imgLiveButton = (ImageView) ViewBindings.findChildViewById(view, R.id.imgLiveButton);
            if (imgLiveButton != null) {
                viewId = R.id.imgLiveStatus;
                ImageView imgLiveStatus = (ImageView) ViewBindings.findChildViewById(view, R.id.imgLiveStatus);
                if (imgLiveStatus != null) {
                    viewId = R.id.lottieLive;
                    LottieAnimationView lottieLive = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieLive);
                    if (lottieLive != null) {
                        binding = new LiveMicrophoneBinding(view, imgBack, imgLiveButton, imgLiveStatus, lottieLive);
                        setContentView((LinearLayout) binding.root);
                        ((ImageView) binding.imgBack).setOnClickListener(new LiveMicrophoneClickListener(this, 1));
                        ((ImageView) binding.imgLiveButton).setOnClickListener(new LiveMicrophoneClickListener(this, 0));
                        return;
                    }
                }
            }
        }
        // Only the first missing view is reported; later ones were never looked up.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Stops and releases the recorder and the track that the microphone loop plays through.
     */
    public final void stopLiveMicrophone() {
        // Read into a local once, so the null check and the calls act on the same object even if
        // the other thread changes the field.
        AudioRecord record = audioRecord;
        if (record != null) {
            record.stop();
            record.release();
            // Cleared after release, so a second call finds null and does nothing.
            audioRecord = null;
        }
        AudioTrack track = audioTrack;
        if (track != null) {
            track.stop();
            track.release();
            audioTrack = null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cleared before the release below, so the loop's next check of listening ends it. A read
        // that meanwhile returns nothing or an error is not written, because of the loop's read >
        // 0 check.
        listening = false;
        stopLiveMicrophone();
    }
}
