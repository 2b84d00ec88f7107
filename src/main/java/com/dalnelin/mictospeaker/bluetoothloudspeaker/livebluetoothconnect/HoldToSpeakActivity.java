/*
 * Screen for holding a button to speak, with a play button, a back control and a banner ad.
 * onCreate binds the required views, throwing if one is missing. It then sets click listeners on
 * the back icon and the play button, and a long-click listener and a touch listener on the hold
 * icon, each given this activity. It reads the banner id from AppPreferences and loads the banner.
 * The result of the audio permission request is reported in a toast. The player created in
 * onCreate is stopped in onStop if it is playing and released in onDestroy.
 */
package com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect;

import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.BackPressCallback;

import com.airbnb.lottie.LottieAnimationView;

import base.BaseActivity;

import java.io.File;

import ads.BannerAdLoader;

import androidx.viewbinding.ViewBindings;

import touch.HoldTouchListener;

import databinding.HoldToSpeakBinding;

import prefs.AppPreferences;

import app.listeners.HoldRecordListener;
import app.listeners.HoldToSpeakClickListener;

public final class HoldToSpeakActivity extends BaseActivity {
    /**
     * onRequestPermissionsResult reacts only to results that come back with this request code.
     */
    public final int permissionRequestCode = 1001;

    public MediaRecorder recorder;
    public MediaPlayer mediaPlayer;
    public File outputFile;
    public HoldToSpeakBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and not attached; setContentView attaches the root further down.
        View view = layoutInflater.inflate(R.layout.activity_hold_to_speak, null, false);
        // viewId tracks the view being looked up, so a missing one can be reported
        int viewId = R.id.btnPlay;
        Button btnPlay = (Button) ViewBindings.findChildViewById(view, R.id.btnPlay);
        if (btnPlay != null) {
            viewId = R.id.holdToSpeakButton;
            LinearLayout holdToSpeakButton = (LinearLayout) ViewBindings.findChildViewById(view, R.id.holdToSpeakButton);
            if (holdToSpeakButton != null) {
                viewId = R.id.imgBack;
                ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.imgBack);
                if (imgBack != null) {
                    viewId = R.id.imgHold;
                    ImageView imgHold = (ImageView) ViewBindings.findChildViewById(view, R.id.imgHold);
                    if (imgHold != null) {
                        viewId = R.id.imgMic;
                        ImageView imgMic = (ImageView) ViewBindings.findChildViewById(view, R.id.imgMic);
                        if (imgMic != null) {
                            viewId = R.id.lottieMic;
                            LottieAnimationView lottieMic = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieMic);
                            if (lottieMic != null) {
                                viewId = R.id.lottieWave;
                                LottieAnimationView lottieWave = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieWave);
                                if (lottieWave != null) {
                                    viewId = R.id.tvPress;
                                    TextView tvPress = (TextView) ViewBindings.findChildViewById(view, R.id.tvPress);
                                    if (tvPress != null) {
                                        // Reached only when all eight child views were found; the
                                        // inflated root must be a LinearLayout for this cast.
                                        binding = new HoldToSpeakBinding((LinearLayout) view, btnPlay,
                                                holdToSpeakButton, imgBack, imgHold, imgMic, lottieMic,
                                                lottieWave, tvPress);

                                        setContentView((LinearLayout) binding.root);
                                        // Created here so that onStop and onDestroy can use it
                                        // without a null check.
                                        mediaPlayer = new MediaPlayer();

                                        ((LottieAnimationView) binding.speakingAnimation).setVisibility(View.INVISIBLE);

                                        ((ImageView) binding.imgBack).setOnClickListener(new HoldToSpeakClickListener(this, 0));

                                        // Added with this activity as lifecycle owner, so the
                                        // dispatcher uses the callback only while the activity is
                                        // at least started.
                                        BackPressCallback backCallback = new BackPressCallback(this, 2);
                                        getOnBackPressedDispatcher().addCallback(this, backCallback);

                                        ((Button) binding.playButton).setOnClickListener(new HoldToSpeakClickListener(this, 1));

                                        ((ImageView) binding.holdButtonIcon).setOnLongClickListener(new HoldRecordListener(this));

                                        ((ImageView) binding.holdButtonIcon).setOnTouchListener(new HoldTouchListener(1, this));
                                        // The id stays null if AppPreferences.instance has not
                                        // been set, and is "" if the key was never stored.
                                        String bannerId = null;
                                        AppPreferences appPreferences = AppPreferences.instance;
                                        if (appPreferences != null) {
                                            SharedPreferences sharedPreferences = appPreferences.sharedPreferences;
                                            bannerId = sharedPreferences.getString("real_Banner_id", "");
                                        }
                                        // Loaded last, after all views and listeners are in place.
                                        BannerAdLoader.load(this, bannerId);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name of the view that was not found.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked.
        if (requestCode == this.permissionRequestCode) {
            // An empty grantResults, as when the request is cancelled, counts as denied.
            Toast.makeText(this, grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ? "Hold Button to Speak" : "Audio Permission Needed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        MediaPlayer mediaPlayer2 = mediaPlayer;
        // mediaPlayer is set in onCreate, so it is non-null whenever onStop runs.
        if (mediaPlayer2.isPlaying()) {
            MediaPlayer mediaPlayer3 = mediaPlayer;
            // Stopped but not released; a stopped player must be prepared again before it can
            // restart, and the object stays alive until onDestroy.
            mediaPlayer3.stop();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the player created in onCreate, ending its native resources at the end of the
        // activity's lifetime.
        mediaPlayer.release();
    }
}
