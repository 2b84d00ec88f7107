/*
 * Binds parallel lists of files, titles and durations to audio_item rows and shows which row is
 * playing. Other listeners write playingIndex and pausedIndex and then call notifyDataSetChanged;
 * onBindViewHolder compares both with each row's position to pick its icon. Each bound row gets a
 * DialogActionClickListener in mode 2 on its icon.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * titles and durations are read by the same position as files, and getItemCount() counts files, so neither
 * may be shorter.
 */
public final class AudioListAdapter extends RecyclerView.Adapter {

    public final ArrayList files;
    public final ArrayList titles;
    public final ArrayList durations;
    public final AudioPlaybackCallback listener;
    /**
     * Both indexes start at -1, which matches no position, so every row first shows pause_icon.
     */
    public int playingIndex;
    public int pausedIndex;

    public AudioListAdapter(ArrayList files, ArrayList titles, ArrayList durations, AudioPlaybackCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.files = files;
        this.titles = titles;
        this.durations = durations;
        this.listener = listener;
        playingIndex = -1;
        pausedIndex = -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        AudioViewHolder holder = (AudioViewHolder) viewHolder;
        holder.titleText.setText((CharSequence) titles.get(position));
        holder.durationText.setText((CharSequence) durations.get(position));
        // Only a row that is playing and not paused gets play_icon: with playingIndex 2 and
        // pausedIndex -1 row 2 shows play_icon, and with both at 2 it shows pause_icon.
        boolean isPlayingRow = playingIndex == position;
        boolean isPausedRow = pausedIndex == position;
        int icon = R.drawable.pause_icon;
        if (isPlayingRow && !isPausedRow) {
            icon = R.drawable.play_icon;
        }
        holder.pauseIcon.setImageResource(icon);
        // A new listener is set on every bind because holders are reused for other positions and
        // must not keep the old one.
        holder.pauseIcon.setOnClickListener(new DialogActionClickListener(this, 2, holder));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new AudioViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
