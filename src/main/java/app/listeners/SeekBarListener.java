/*
 * Passes user drags of the audio screen's seek bar to AudioActivity's mediaPlayer as
 * seekTo(progress), so progress is read as a position in milliseconds and the bar's range must use
 * the same unit. Changes made by code, with fromUser false, are ignored, so moving the bar along
 * with playback never seeks the player. The touch start and stop callbacks only check their
 * argument.
 */
package app.listeners;

import android.widget.SeekBar;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.AudioActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final AudioActivity activity;

    public SeekBarListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        if (fromUser) {
            Intrinsics.checkNotNull(activity.mediaPlayer);
            activity.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
