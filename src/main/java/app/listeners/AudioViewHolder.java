/*
 * Holds the title, duration and pause views of one audio_item row, looked up once when the holder
 * is built so that AudioListAdapter can bind rows without searching the layout again. Each lookup
 * is checked, so a layout lacking any of the three ids fails here with an exception instead of
 * later while binding.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

public final class AudioViewHolder extends RecyclerView.ViewHolder {
	public final TextView titleText;
	public final TextView durationText;
	public final ImageView pauseIcon;

	public AudioViewHolder(View view) {
        super(view);
        View titleView = view.findViewById(R.id.tvAudioTitle);
        Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.tvAudioTitle)");
        titleText = (TextView) titleView;
        View durationView = view.findViewById(R.id.tvDuration);
        Intrinsics.checkNotNullExpressionValue(durationView, "itemView.findViewById(R.id.tvDuration)");
        durationText = (TextView) durationView;
        View pauseView = view.findViewById(R.id.imgPause);
        Intrinsics.checkNotNullExpressionValue(pauseView, "itemView.findViewById(R.id.imgPause)");
        pauseIcon = (ImageView) pauseView;
    }
}
