/*
 * Record-and-play screen. onCreate builds the binding, creates the player and wires back, record
 * and play through RecordAudiosClickListener codes 0 to 2. startRecording sets up a MediaRecorder
 * that writes one file in internal storage. stopRecording ends it and reveals the play image and
 * animation. onStop only stops playback and leaves recording to stopRecording.
 */
package com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import databinding.RecordAudiosBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.io.IOException;

import app.listeners.RecordAudiosClickListener;
import base.BaseActivity;

/**
 * Screen that records a clip from the microphone and plays it back.
 */
public final class RecordAudiosActivity extends BaseActivity {
    public final int permissionRequestCode = 1003;

    public MediaPlayer mediaPlayer;
    /**
     * Non-null only between a successful startRecording and the next stopRecording in this class.
     */
    public MediaRecorder recorder;
    /**
     * The clip, in the app's own storage; set when a recording starts.
     */
    public File outputFile;
    public RecordAudiosBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent, then checked view by view; all five views must exist before
        // the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_record_audios, null, false);
        // viewId tracks the view being looked up, so a missing one can be reported
        int viewId = R.id.btnRecord;
        Button btnRecord = (Button) ViewBindings.findChildViewById(view, R.id.btnRecord);
        if (btnRecord != null) {
            viewId = R.id.imgBack;
            ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.imgBack);
            if (imgBack != null) {
                viewId = R.id.imgPlay;
                ImageView imgPlay = (ImageView) ViewBindings.findChildViewById(view, R.id.imgPlay);
                if (imgPlay != null) {
                    viewId = R.id.lottieRecord;
                    LottieAnimationView lottieRecord = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieRecord);
                    if (lottieRecord != null) {
                        viewId = R.id.timer;
                        Chronometer timer = (Chronometer) ViewBindings.findChildViewById(view, R.id.timer);
                        if (timer != null) {
                            binding = new RecordAudiosBinding(view, btnRecord, imgBack, imgPlay, lottieRecord, timer);
                            // The layout's root must be a LinearLayout, or this cast throws.
                            setContentView((LinearLayout) binding.root);
                            // Created up front so the record button and onStop always have a player
                            // to check.
                            mediaPlayer = new MediaPlayer();
                            ((ImageView) binding.imgBack).setOnClickListener(new RecordAudiosClickListener(this, 0));
                            ((Button) binding.btnRecord).setOnClickListener(new RecordAudiosClickListener(this, 1));
                            ((ImageView) binding.imgPlay).setOnClickListener(new RecordAudiosClickListener(this, 2));
                            return;
                        }
                    }
                }
            }
        }
        // Only the first missing view is reported; later ones were never looked up.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void startRecording() {
        // The same name is used every time, so each recording replaces the previous clip.
        outputFile = new File(getFilesDir(), "recording.3gp");
        // API 31 and later use the constructor that takes a context; older versions get the
        // no-argument one.
        recorder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new MediaRecorder(this) : new MediaRecorder();
        // MIC, THREE_GPP and AMR_NB, as the hold-to-speak screen records.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // The format comes before the file and the encoder, and all of them before prepare, as
        // MediaRecorder's state order requires. Calls out of that order throw
        // IllegalStateException.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile(outputFile);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            // prepare can throw IOException, for example when the output file cannot be opened.
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // An unprepared recorder cannot start, so nothing is left for stopRecording.
            recorder.release();
            recorder = null;
            return;
        }
        recorder.start();
    }

    public final void stopRecording() {
        // The null check lets this run when recording never started or prepare failed; the play
        // image and animation are still shown.
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
        ((ImageView) binding.imgPlay).setVisibility(View.VISIBLE);
        ((LottieAnimationView) binding.lottieRecord).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // isPlaying is false for the idle player made in onCreate, so stop is called only while a
        // clip plays. The player is kept, not released.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }
}
