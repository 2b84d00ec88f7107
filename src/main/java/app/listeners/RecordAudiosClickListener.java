/*
 * Handles the recording screen's taps by mode: 0 goes back, 1 toggles recording and any other mode
 * toggles playback of the recorded file. Recording state lives in the record button's text, and
 * playback state in the play icon's tag, "Pause" while idle and "Play" while playing. Starting a
 * recording stops playback and disables and hides the play icon. Each playback start builds a
 * fresh MediaPlayer from outputFile, releasing the one held by the activity. Every play tap that
 * gets past player creation attaches a completion listener to the current player.
 */
package app.listeners;

import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;

import databinding.RecordAudiosBinding;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.RecordAudiosActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * Click handler for RecordAudiosActivity. Mode 0 goes back, 1 toggles recording, and any other
 * mode toggles playback of outputFile.
 */
public final class RecordAudiosClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 are special; all other values select playback.
     */
    public final int mode;
    public final RecordAudiosActivity activity;

    public RecordAudiosClickListener(RecordAudiosActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Without RECORD_AUDIO nothing is toggled: the request goes out with the
                // activity's permissionRequestCode and the method returns.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO"}, activity.permissionRequestCode);
                } else {
                    RecordAudiosBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Button b = (Button) binding.btnRecord;

                    // The button text is the state: exactly "Start Recording" starts, and any
                    // other text takes the stop path below.
                    if (b.getText().equals("Start Recording")) {

                        MediaPlayer mediaPlayer = activity.mediaPlayer;

                        // Throws if the activity holds no player, so one must exist before
                        // recording is first started.
                        Intrinsics.checkNotNull(mediaPlayer);

                        if (mediaPlayer.isPlaying()) {

                            MediaPlayer mediaPlayer2 = activity.mediaPlayer;

                            Intrinsics.checkNotNull(mediaPlayer2);
                            // Any playing audio is stopped before recording begins. After stop,
                            // the player has to be prepared again before it can play.
                            mediaPlayer2.stop();
                        }
                        RecordAudiosBinding binding1 = activity.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Chronometer chronometer = (Chronometer) binding1.timer;

                        chronometer.setVisibility(View.VISIBLE);
                        RecordAudiosBinding binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((Chronometer) binding2.timer).setBase(SystemClock.elapsedRealtime());
                        RecordAudiosBinding binding3 = activity.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((Chronometer) binding3.timer).start();
                        RecordAudiosBinding binding4 = activity.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((Button) binding4.btnRecord).setText("Stop Recording");
                        RecordAudiosBinding binding5 = activity.binding;
                        if (binding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageView) binding5.imgPlay).setEnabled(false);
                        RecordAudiosBinding binding6 = activity.binding;
                        if (binding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageView) binding6.imgPlay).setImageResource(R.drawable.pause_icon);
                        RecordAudiosBinding binding7 = activity.binding;
                        if (binding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageView) binding7.imgPlay).setVisibility(View.INVISIBLE);
                        RecordAudiosBinding binding8 = activity.binding;
                        if (binding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((LottieAnimationView) binding8.lottieRecord).setVisibility(View.INVISIBLE);
                        // Called only after every view change above. An unset binding would have
                        // thrown first, and recording would not start.
                        activity.startRecording();
                        return;
                    }
                    // Reached for any button text other than "Start Recording".
                    RecordAudiosBinding binding9 = activity.binding;
                    if (binding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Chronometer) binding9.timer).stop();
                    RecordAudiosBinding binding10 = activity.binding;
                    if (binding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Chronometer) binding10.timer).setVisibility(View.INVISIBLE);
                    RecordAudiosBinding binding11 = activity.binding;
                    if (binding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Button) binding11.btnRecord).setText("Start Recording");
                    RecordAudiosBinding binding12 = activity.binding;
                    if (binding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageView) binding12.imgPlay).setImageResource(R.drawable.pause_icon);
                    // Runs before the play control is enabled again, so if stopRecording throws,
                    // the control stays disabled.
                    activity.stopRecording();
                    RecordAudiosBinding binding13 = activity.binding;
                    if (binding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageView) binding13.imgPlay).setEnabled(true);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");

                RecordAudiosBinding binding14 = activity.binding;
                if (binding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = (ImageView) binding14.imgPlay;

                // Tag "Pause" means idle, so this tap starts playback. The tag must be set before
                // the first tap, because equals is called on it directly.
                if (imageView.getTag().equals("Pause")) {
                    File file = activity.outputFile;
                    // Throws if no output file is set on the activity.
                    Intrinsics.checkNotNull(file);
                    // Uri.fromFile yields a file scheme URI for the recorded file's path.
                    Uri parse = Uri.fromFile(file);
                    Intrinsics.checkNotNullExpressionValue(parse, "fromFile(this)");

                    // MediaPlayer.create returns null when the file cannot be played; the
                    // control then stays at "Pause" and the last player is kept.
                    MediaPlayer created = MediaPlayer.create(activity, parse);
                    if (created == null) {
                        return;
                    }
                    // The last player is released before the new one replaces it.
                    activity.mediaPlayer.release();
                    activity.mediaPlayer = created;
                    Intrinsics.checkNotNull(created);
                    // MediaPlayer.create returns an already prepared player, so start can follow
                    // at once.
                    created.start();
                    RecordAudiosBinding binding15 = activity.binding;
                    if (binding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageView imageView6 = (ImageView) binding15.imgPlay;
                    // Tag "Play" sends the next tap to the stop branch.
                    imageView6.setTag("Play");
                    RecordAudiosBinding binding16 = activity.binding;
                    if (binding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageView imageView7 = (ImageView) binding16.imgPlay;
                    imageView7.setImageResource(R.drawable.play_icon);
                    RecordAudiosBinding binding17 = activity.binding;
                    if (binding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LottieAnimationView animation = (LottieAnimationView) binding17.lottieRecord;

                    // The animation runs from here until the stop branch cancels it.
                    animation.playAnimation();
                } else {

                    // Any tag other than "Pause" lands here. If the player has already finished,
                    // isPlaying is false and the tag, icon and animation are left unchanged.
                    MediaPlayer mediaPlayer = activity.mediaPlayer;

                    Intrinsics.checkNotNull(mediaPlayer);
                    if (mediaPlayer.isPlaying()) {

                        MediaPlayer mediaPlayer1 = activity.mediaPlayer;

                        Intrinsics.checkNotNull(mediaPlayer1);
                        // Uses stop rather than pause, so the next play tap builds a new player
                        // instead of resuming this one.
                        mediaPlayer1.stop();
                        RecordAudiosBinding binding18 = activity.binding;
                        if (binding18 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ImageView imageView2 = (ImageView) binding18.imgPlay;
                        // Back to "Pause", so the next tap takes the start branch.
                        imageView2.setTag("Pause");

                        RecordAudiosBinding binding19 = activity.binding;
                        if (binding19 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((LottieAnimationView) binding19.lottieRecord).cancelAnimation();

                        RecordAudiosBinding binding20 = activity.binding;
                        if (binding20 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageView) binding20.imgPlay).setImageResource(R.drawable.pause_icon);
                    }
                }
                MediaPlayer mediaPlayer = activity.mediaPlayer;
                Intrinsics.checkNotNull(mediaPlayer);
                // Attached on both branches to whichever player is current, including a stopped
                // one. The early return after a failed create skips this step.
                mediaPlayer.setOnCompletionListener(new ActivityCompletionListener(activity, 1));

                return;
        }
    }

}
