/*
 * Routes taps from two screens through one listener, with the mode deciding how payload and owner
 * are cast. Modes 0 and 1 close a dialog, then either run MainActivity's primary action or call
 * finishAffinity. Other modes handle a tap on an audio list row. The tapped position is recorded
 * on AudioActivity and any playing track is paused. The adapter's pausedIndex and playingIndex are
 * then updated and the list redrawn, and playTrack starts the tapped row unless that row was
 * already playing.
 */
package app.listeners;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.AudioListBinding;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.AudioActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.MainActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click handler whose payload and owner types depend on mode. Modes 0 and 1 take a
 * Dialog and a MainActivity, and any other mode takes an AudioListAdapter and an
 * AudioViewHolder. A mismatched pair fails with ClassCastException.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Any value other than 0 or 1 takes the audio row branch, negative
     * values included.
     */
    public final int mode;
    public final Object payload;
    public final Object owner;

    public DialogActionClickListener(Object payload, int mode, Object owner) {
        this.mode = mode;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0:

                Dialog dialog = (Dialog) payload;
                MainActivity activity = (MainActivity) owner;
                // Both casts and both null checks run before dismiss, so a wrong or null pair
                // fails without closing the dialog.
                Intrinsics.checkNotNullParameter(dialog, "$builder");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                activity.onPrimaryAction();
                break;
            case 1:
                Dialog dialog1 = (Dialog) payload;
                MainActivity activity1 = (MainActivity) owner;
                Intrinsics.checkNotNullParameter(dialog1, "$builder");
                Intrinsics.checkNotNullParameter(activity1, "this$0");
                dialog1.dismiss();
                // finishAffinity finishes this activity and every activity below it in the same
                // task that shares its affinity.
                activity1.finishAffinity();
                break;
            default:

                AudioListAdapter listAdapter = ((AudioListAdapter) payload);
                AudioViewHolder holder = ((AudioViewHolder) owner);

                Intrinsics.checkNotNullParameter(listAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // This may be RecyclerView.NO_POSITION, which is -1, if the holder is no longer
                // bound; the value is passed on unchanged.
                int position = holder.getAbsoluteAdapterPosition();
                final AudioActivity audioActivity = (AudioActivity) listAdapter.listener;
                // Stored before any branch, so it is recorded whether this tap pauses, switches or
                // starts a track.
                audioActivity.pendingPosition = position;

                MediaPlayer mediaPlayer = audioActivity.mediaPlayer;

                Intrinsics.checkNotNull(mediaPlayer);
                if (mediaPlayer.isPlaying()) {
                    // Worked case: with row 2 playing, tapping row 2 pauses it and returns.
                    // Tapping row 5 instead pauses row 2, marks 2 in both indices and then plays
                    // row 5.
                    if (audioActivity.currentPosition == position) {

                        MediaPlayer mediaPlayer1 = audioActivity.mediaPlayer;

                        Intrinsics.checkNotNull(mediaPlayer1);
                        mediaPlayer1.pause();

                        AudioListBinding audioBinding = audioActivity.binding;
                        if (audioBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageView) audioBinding.imgPause).setImageResource(R.drawable.pause_icon);


                        AudioListAdapter audioListAdapter = audioActivity.audioAdapter;
                        Intrinsics.checkNotNull(audioListAdapter);
                        audioListAdapter.pausedIndex = position;
                        audioListAdapter.playingIndex = position;

                        RecyclerView.Adapter adapter = audioActivity.audioAdapter;
                        Intrinsics.checkNotNull(adapter);
                        adapter.notifyDataSetChanged();
                        // Returning here skips playTrack, so tapping the playing row acts as a
                        // pause rather than a restart.
                        return;
                    } else {
                        MediaPlayer mediaPlayer1 = audioActivity.mediaPlayer;
                        Intrinsics.checkNotNull(mediaPlayer1);
                        mediaPlayer1.pause();

                        AudioListAdapter audioListAdapter = audioActivity.audioAdapter;
                        Intrinsics.checkNotNull(audioListAdapter);
                        // Both indices get the old row, not the tapped one, before playTrack runs
                        // for the new row.
                        audioListAdapter.pausedIndex = audioActivity.currentPosition;
                        audioListAdapter.playingIndex = audioActivity.currentPosition;

                        RecyclerView.Adapter adapter = audioActivity.audioAdapter;
                        Intrinsics.checkNotNull(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Reached when nothing was playing or after another row was paused. A null
                // mediaPlayer would already have thrown above.
                audioActivity.playTrack(position);

                break;
        }
    }
}
