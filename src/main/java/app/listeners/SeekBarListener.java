package app.listeners;

import android.widget.SeekBar;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.AudioActivity;

import support.NullChecks;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final AudioActivity activity;

    public SeekBarListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        NullChecks.checkParameter(seekBar, "seekBar");
        // Only user drags seek; progress set from code would otherwise seek the player to where it
        // already is. Progress is a position in milliseconds.
        if (b) {
            NullChecks.checkNotNull(activity.mediaPlayer);
            activity.mediaPlayer.seekTo(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        NullChecks.checkParameter(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        NullChecks.checkParameter(seekBar, "seekBar");
    }
}
