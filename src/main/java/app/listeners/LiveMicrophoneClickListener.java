/*
 * Drives the live microphone screen: mode 0 toggles between live and idle, and other modes go back
 * through the activity's back dispatcher. The toggle state lives in the tag of imgLiveButton,
 * where "Start" means idle and any other value means live. Starting swaps the status and button
 * images, shows the Lottie animation, sets the activity's listening flag and queues a TaskRunnable
 * with a main-thread Handler. Stopping reverses the images, hides the animation, clears the flag
 * and calls stopLiveMicrophone. Without RECORD_AUDIO permission neither happens, and the
 * permission is requested instead.
 */
package app.listeners;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import databinding.LiveMicrophoneBinding;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.LiveMicrophoneActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R;

import common.TaskRunnable;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared click handler for LiveMicrophoneActivity. The mode given at construction picks the
 * branch: 0 is the live microphone toggle, and any other value goes back.
 */
public final class LiveMicrophoneClickListener implements View.OnClickListener {
    /**
     * Only 0 selects the toggle; every other value, negative included, goes back.
     */
    public final int mode;
    public final LiveMicrophoneActivity activity;

    public LiveMicrophoneClickListener(LiveMicrophoneActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Nothing is toggled on this tap: the request goes out with the activity's
                // permissionRequestCode and the method returns.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO"}, activity.permissionRequestCode);
                } else {
                    LiveMicrophoneBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The tag must be set before the first tap, because equals is called on it
                    // directly.
                    if (((ImageView) binding.imgLiveButton).getTag().equals("Start")) {
                        LiveMicrophoneBinding binding1 = activity.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageView) binding1.imgLiveStatus).setImageResource(R.drawable.enable_live_pic);
                        LiveMicrophoneBinding binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageView) binding2.imgLiveButton).setImageResource(R.drawable.hold_enable_btn_pic);
                        LiveMicrophoneBinding binding3 = activity.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageView) binding3.imgLiveButton).setTag("Stop");
                        LiveMicrophoneBinding binding4 = activity.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((LottieAnimationView) binding4.lottieLive).setVisibility(View.VISIBLE);
                        // The flag is set before the task is queued. The stop branch below clears
                        // it before calling stopLiveMicrophone.
                        activity.listening = true;
                        // Each start click creates its own single-thread executor, shut down once
                        // its task is queued so that its thread ends with the task. The Handler is
                        // bound to the main looper, so anything posted to it runs on the UI
                        // thread.
                        ExecutorService executorService = Executors.newSingleThreadExecutor();
                        final Handler handler = new Handler(Looper.getMainLooper());
                        executorService.execute(new TaskRunnable(activity, 8, handler));
                        executorService.shutdown();
                        return;
                    }
                    // Reached for any tag other than "Start", normally the "Stop" written by the
                    // branch above.
                    activity.listening = false;

                    LiveMicrophoneBinding binding5 = activity.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageView) binding5.imgLiveStatus).setImageResource(R.drawable.disable_live_pic);

                    LiveMicrophoneBinding binding6 = activity.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageView) binding6.imgLiveButton).setImageResource(R.drawable.hold_disable_btn_pic);
                    LiveMicrophoneBinding binding7 = activity.binding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageView imageView2 = (ImageView) binding7.imgLiveButton;
                    // Restoring "Start" lets the next tap start again.
                    imageView2.setTag("Start");
                    LiveMicrophoneBinding binding8 = activity.binding;
                    if (binding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LottieAnimationView) binding8.lottieLive).setVisibility(View.INVISIBLE);

                    // Called last, after the tag, images and animation already show the idle
                    // state.
                    activity.stopLiveMicrophone();
                }
                return;

            default:

                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Goes through the dispatcher rather than finishing directly, so any registered
                // back callbacks run.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }
}
