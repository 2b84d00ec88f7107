package app.listeners;

/**
 * Implemented by the screen that owns an AudioListAdapter.
 */
public interface AudioPlaybackCallback {
}
