/*
 * Starts a voice recording when the hold button on HoldToSpeakActivity is long-pressed. Without
 * RECORD_AUDIO permission it only requests it with the activity's permissionRequestCode, so the
 * user has to long-press again after granting. With permission it switches the hold icons and
 * status text to speaking, shows the speaking animation, and builds a MediaRecorder that writes
 * 3GPP audio encoded as AMR-NB to the cache directory. The recorder and output file are stored on
 * the activity; HoldToSpeakClickListener later plays outputFile. Returning true consumes the long
 * press, so no click follows it.
 */
package app.listeners;

import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.HoldToSpeakActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R;

import java.io.File;
import java.io.IOException;

import databinding.HoldToSpeakBinding;
import kotlin.jvm.internal.Intrinsics;

public final class HoldRecordListener implements View.OnLongClickListener {

	public final HoldToSpeakActivity activity;

	public HoldRecordListener(HoldToSpeakActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");

		/*
			Check for permission and begin record when view is long pressed
		 */

		if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
			// No recording starts on this press; the result arrives in the activity's permission
			// callback.
			ActivityCompat.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO"}, activity.permissionRequestCode);
		} else {

			/*
				Initiate recording and set indicators for status.
			 */

			HoldToSpeakBinding holdToSpeakBinding = activity.binding;
			if (holdToSpeakBinding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			} else {
				((ImageView) holdToSpeakBinding.holdButtonIcon).setImageResource(R.drawable.hold_enable_btn_pic);
				HoldToSpeakBinding holdToSpeakBinding2 = activity.binding;
				if (holdToSpeakBinding2 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				} else {
					((ImageView) holdToSpeakBinding2.holdIcon).setImageResource(R.drawable.hold_enable_pic);
					HoldToSpeakBinding holdToSpeakBinding3 = activity.binding;
					if (holdToSpeakBinding3 == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					} else {
						((TextView) holdToSpeakBinding3.statusText).setText("Speaking...");
						HoldToSpeakBinding holdToSpeakBinding4 = activity.binding;
						if (holdToSpeakBinding4 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						} else {
							((LottieAnimationView) holdToSpeakBinding4.speakingAnimation).setVisibility(View.VISIBLE);
							// The file name is fixed, so each recording overwrites the previous
							// one.
							activity.outputFile = new File(activity.getCacheDir(), "recordingTempFile");

							MediaRecorder mediaRecorder;
							// The Context constructor exists from API 31 (S); older devices use
							// the no-argument constructor.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
								mediaRecorder = new MediaRecorder(activity);
							} else {
								mediaRecorder = new MediaRecorder();
							}
							// Stored before configuring so the steps below and the activity share
							// one recorder.
							activity.recorder = mediaRecorder;
							// MediaRecorder needs source, then format, then encoder and file, then
							// prepare and start.
							mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
							Intrinsics.checkNotNull(activity.recorder);
							activity.recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
							// setOutputFile(File) exists only from API 26; older devices take its path.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
								Intrinsics.checkNotNull(activity.recorder);
								activity.recorder.setOutputFile(activity.outputFile);
							} else {
								activity.recorder.setOutputFile(activity.outputFile.getAbsolutePath());
							}


							Intrinsics.checkNotNull(activity.recorder);
							// AMR-NB is a narrowband speech codec, so the recording suits voice
							// rather than music.
							activity.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
							try {
								Intrinsics.checkNotNull(activity.recorder);
								activity.recorder.prepare();
							} catch (IOException e) {
								e.printStackTrace();
								// An unprepared recorder cannot start; it is dropped, and lifting the
								// finger puts the screen back.
								activity.recorder.release();
								activity.recorder = null;
								// Still returns true, so the failed press is consumed and no click
								// fires.
								return true;
							}

							Intrinsics.checkNotNull(activity.recorder);
							// Recording runs from here until the recorder is stopped elsewhere.
							activity.recorder.start();

						}
					}
				}
			}

		}

		return true;
	}

}
