/*
 * Lists the audio tracks on the device's internal media volume and plays the chosen one in a
 * bottom bar with a seek bar and elapsed and total time labels. onCreate binds every required
 * view, throwing if one is missing. It then fills three parallel lists (paths, titles and "mm:ss"
 * durations) in one cursor pass and hands them to the adapter. playTrack takes a list index,
 * replaces the MediaPlayer, marks that row as playing, schedules a progress task on the
 * main-thread handler and shows the bar. onStop stops and releases the player only if it is
 * playing, then nulls it and sets resumePlayback to false.
 */
package com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.listeners.PlaybackProgressTask;
import app.listeners.BackPressCallback;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import databinding.AudioListBinding;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import androidx.viewbinding.ViewBindings;

import app.listeners.AudioControlListener;
import app.listeners.AudioListAdapter;
import app.listeners.AudioPlaybackCallback;
import app.listeners.PlaybackCompletionListener;
import app.listeners.SeekBarListener;

public final class AudioActivity extends BaseActivity implements AudioPlaybackCallback {
    /**
     * Current player: an empty one is created in onCreate, playTrack replaces it, and onStop sets
     * it to null after releasing a playing one.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Starts true; in this file only onStop changes it, setting it to false when it tears down a
     * playing player.
     */
    public boolean resumePlayback = true;
    /**
     * Bound to the main looper, so posted progress tasks run on the UI thread, where views may be
     * changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The progress task most recently posted by playTrack.
     */
    public PlaybackProgressTask progressTask;
    /**
     * audioFiles, audioTitles and audioDurations are parallel: entry i of each describes the same
     * track, because all three are appended in the same branch of the cursor loop.
     */
    public ArrayList audioFiles;
    public ArrayList audioTitles;
    public ArrayList audioDurations;
    public AudioListAdapter audioAdapter;
    /**
     * -1 until playTrack runs the first time, then the index of the track last started.
     */
    public int currentPosition = -1;
    public AudioListBinding binding;
    public int pendingPosition;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and not attached; setContentView attaches the root further down.
        View view = getLayoutInflater().inflate(R.layout.activity_audio_list, null, false);
        // viewId tracks the view being looked up, so a missing one can be reported
        int viewId = R.id.imgBack;
        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.imgBack);
        if (imgBack != null) {
            viewId = R.id.imgPause;
            ImageView imgPause = (ImageView) ViewBindings.findChildViewById(view, R.id.imgPause);
            if (imgPause != null) {
                viewId = R.id.lottieDelete;
                LottieAnimationView lottieDelete = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieDelete);
                if (lottieDelete != null) {
                    viewId = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                    if (recyclerView != null) {
                        viewId = R.id.relativePlayAudio;
                        RelativeLayout relativePlayAudio = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relativePlayAudio);
                        if (relativePlayAudio != null) {
                            viewId = R.id.relativeTitle;
                            RelativeLayout relativeTitle = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relativeTitle);
                            if (relativeTitle != null) {
                                viewId = R.id.seekbar;
                                SeekBar seekbar = (SeekBar) ViewBindings.findChildViewById(view, R.id.seekbar);
                                if (seekbar != null) {
                                    viewId = R.id.tvEmpty;
                                    TextView tvEmpty = (TextView) ViewBindings.findChildViewById(view, R.id.tvEmpty);
                                    if (tvEmpty != null) {
                                        viewId = R.id.tvEndDuration;
                                        TextView tvEndDuration = (TextView) ViewBindings.findChildViewById(view, R.id.tvEndDuration);
                                        if (tvEndDuration != null) {
                                            viewId = R.id.tvStartDuration;
                                            TextView tvStartDuration = (TextView) ViewBindings.findChildViewById(view, R.id.tvStartDuration);
                                            if (tvStartDuration != null) {
                                                viewId = R.id.tvTitle;
                                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                                if (tvTitle != null) {
                                                    // Reached only when all eleven child views were
                                                    // found; the inflated root itself must be a
                                                    // RelativeLayout for this cast.
                                                    binding = new AudioListBinding((RelativeLayout) view, imgBack, imgPause,
                                                            lottieDelete, recyclerView, relativePlayAudio,
                                                            relativeTitle, seekbar, tvEmpty, tvEndDuration,
                                                            tvStartDuration, tvTitle);

                                                    setContentView((RelativeLayout) binding.root);

                                                    // This player is never prepared; it gives onStop an
                                                    // object to check, and playTrack releases it before
                                                    // loading a track.
                                                    mediaPlayer = new MediaPlayer();

                                                    ((RelativeLayout) binding.relativePlayAudio).setVisibility(View.GONE);

                                                    audioFiles = new ArrayList();
                                                    audioTitles = new ArrayList();
                                                    audioDurations = new ArrayList();
                                                    // Queries only the internal media volume (sounds
                                                    // shipped with the system), not external storage.
                                                    final Uri uri = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
                                                    // DISPLAY_NAME is requested, but titles are built
                                                    // from the path in DATA.
                                                    String[] columns = new String[]{
                                                            MediaStore.MediaColumns.DATA,
                                                            MediaStore.MediaColumns.DISPLAY_NAME,
                                                            MediaStore.Audio.Media.DURATION
                                                    };
                                                    // With no selection, arguments or sort order, every
                                                    // row comes back in the provider's default order.
                                                    Cursor cursor = getContentResolver().query(
                                                            uri,
                                                            columns,
                                                            null,
                                                            null,
                                                            null
                                                    );

                                                    // getColumnIndexOrThrow throws
                                                    // IllegalArgumentException if the cursor lacks the
                                                    // column, rather than returning -1.
                                                    int dataOfAudioColumn =
                                                            cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);

                                                    int durationColumn =
                                                            cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);

                                                    while (cursor.moveToNext()) {
                                                        final String data = cursor.getString(dataOfAudioColumn);

                                                        String duration = cursor.getString(durationColumn);
                                                        // Rows with no duration are skipped entirely, so
                                                        // none of the three lists gets an entry and they
                                                        // stay aligned.
                                                        if (duration != null) {
                                                            ArrayList arrayList = audioTitles;
                                                            String fileName = data;
                                                            // When this returns -1 the title is "."; otherwise
                                                            // it is the text after position slashIndex.
                                                            int slashIndex = fileName.lastIndexOf("/");
                                                            String substring;
                                                            if (slashIndex == -1) {
                                                                substring = ".";
                                                            } else {
                                                                // For example, "/system/media/audio/ui/Click.ogg"
                                                                // gives slashIndex 23 and the title "Click.ogg".
                                                                substring = data.substring(slashIndex + 1, data.length());
                                                            }
                                                            arrayList.add(substring);

                                                            ArrayList arrayList2 = audioFiles;
                                                            arrayList2.add(data);
                                                            // Minutes, then the leftover seconds: "185000" gives
                                                            // 3 minutes and 185 - 180 = 5 seconds, so "03:05".
                                                            // Minutes are not capped at 59, so 3725000 ms gives
                                                            // "62:05". A non-numeric duration makes
                                                            // Long.parseLong throw NumberFormatException.
                                                            String string = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(duration)), TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(duration)) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(duration))));
                                                            ArrayList arrayList3 = audioDurations;
                                                            arrayList3.add(string);
                                                        }
                                                    }
                                                    // Closed once the loop has copied everything it
                                                    // needs into the lists.
                                                    cursor.close();
                                                    ArrayList arrayList4 = audioFiles;
                                                    // The empty-state animation and text stay visible
                                                    // only when no row had a duration.
                                                    if (!arrayList4.isEmpty()) {
                                                        ((LottieAnimationView) binding.lottieDelete).setVisibility(View.INVISIBLE);
                                                        ((TextView) binding.tvEmpty).setVisibility(View.INVISIBLE);
                                                    }
                                                    // The adapter gets the same list objects plus this
                                                    // activity as its playback callback, which is how a
                                                    // tapped row reaches playTrack.
                                                    audioAdapter = new AudioListAdapter(audioFiles, audioTitles, audioDurations, this);
                                                    ((RecyclerView) binding.recyclerView).setLayoutManager(new GridLayoutManager(this, 1));
                                                    ((RecyclerView) binding.recyclerView).setAdapter(audioAdapter);

                                                    ((ImageView) binding.imgBack).setOnClickListener(
                                                            new AudioControlListener(this, 0));

                                                    // Added with this activity as lifecycle owner, so
                                                    // the dispatcher uses the callback only while the
                                                    // activity is at least started and drops it when the
                                                    // activity is destroyed.
                                                    BackPressCallback backCallback = new BackPressCallback(this, 1);
                                                    getOnBackPressedDispatcher().addCallback(this, backCallback);

                                                    ((ImageView) binding.imgPause).setOnClickListener(new AudioControlListener(this, 1));

                                                    ((SeekBar) binding.seekbar).setOnSeekBarChangeListener(new SeekBarListener(this));
                                                    // Returning here skips the throw that reports a
                                                    // missing view.
                                                    return;
                                                }
                                            }
                                        }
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

    /**
     * audioPosition must be a valid index into the lists; otherwise the get calls below throw
     * IndexOutOfBoundsException.
     */
    public final void playTrack(final int audioPosition) {
        AudioListAdapter audioListAdapter = audioAdapter;
        // The adapter is told which row is playing, its paused marker is reset to -1, and
        // notifyDataSetChanged redraws every row with the new state.
        audioListAdapter.playingIndex = audioPosition;

        AudioListAdapter audioListAdapter2 = audioAdapter;
        audioListAdapter2.pausedIndex = -1;

        currentPosition = audioPosition;

        RecyclerView.Adapter adapter = audioAdapter;
        adapter.notifyDataSetChanged();

        TextView textView = (TextView) binding.tvTitle;
        ArrayList arrayList = audioTitles;
        // The title comes from the same index in the parallel title list.
        textView.setText((CharSequence) arrayList.get(audioPosition));

        ((ImageView) binding.imgPause).setImageResource(R.drawable.play_icon);

        Context applicationContext = getApplicationContext();
        ArrayList arrayList2 = audioFiles;
        // The stored value is a plain file path with no scheme, parsed as-is.
        Uri uri = Uri.parse((String) arrayList2.get(audioPosition));
        // The last player is released before it is replaced; after onStop there is none.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // MediaPlayer.create returns an already-prepared player, so getDuration and start below
        // can be used without calling prepare.
        MediaPlayer player = MediaPlayer.create(applicationContext, uri);
        mediaPlayer = player;
        // Playback begins 100 ms into the track rather than at zero.
        player.seekTo(100);
        MediaPlayer mediaPlayer2 = mediaPlayer;
        // With looping on, the track restarts from the beginning when it reaches its end.
        mediaPlayer2.setLooping(true);

        ((SeekBar) binding.seekbar).setMax(mediaPlayer.getDuration());
        MediaPlayer mediaPlayer3 = mediaPlayer;

        // Same "mm:ss" formatting as the list, but based on the duration the player reports, not
        // the MediaStore value.
        Object[] objArr = new Object[2];
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        long duration = mediaPlayer3.getDuration();
        objArr[0] = timeUnit.toMinutes(duration);
        objArr[1] = timeUnit.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(duration));
        String string = String.format("%02d:%02d", objArr);
        ((TextView) binding.tvEndDuration).setText(string);
        MediaPlayer player2 = mediaPlayer;
        player2.start();

        // Posted to run after 1000 ms; the task is also kept in the progressTask field.
        PlaybackProgressTask progressTask = new PlaybackProgressTask(11, this);
        this.progressTask = progressTask;
        handler.postDelayed(progressTask, 1000L);
        MediaPlayer player3 = mediaPlayer;
        // The completion listener is given the index of the track that was started.
        player3.setOnCompletionListener(new PlaybackCompletionListener(this, audioPosition));

        ((RelativeLayout) binding.relativePlayAudio).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStop() {
        super.onStop();
        MediaPlayer mediaPlayer2 = mediaPlayer;

        // The null check covers a player already cleared by an earlier onStop; a paused player is
        // not playing, so it is kept and not released here.
        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {

            MediaPlayer mediaPlayer3 = mediaPlayer;
            mediaPlayer3.stop();
            mediaPlayer3.release();
            // The player reference is cleared because a released MediaPlayer cannot be used again.
            resumePlayback = false;
            mediaPlayer = null;
        }
    }
}
