/*
 * Holds the inflated root and eleven views of the audio list screen as untyped fields. Readers
 * cast them, as PlaybackProgressTask does with seekbar to SeekBar and tvStartDuration to TextView.
 */
package databinding;

/**
 * View binding of activity_audio_list: the root, then the views in the order AudioActivity looks them up.
 */
public final class AudioListBinding {
	public final Object root;
	public final Object imgBack;
	public final Object imgPause;
	public final Object lottieDelete;
	public final Object recyclerView;
	public final Object relativePlayAudio;
	public final Object relativeTitle;
	public final Object seekbar;
	public final Object tvEmpty;
	public final Object tvEndDuration;
	public final Object tvStartDuration;
	public final Object tvTitle;

	/**
	 * All parameters are Object, so arguments in the wrong order still compile and fail only as
	 * casts at use.
	 */
	public AudioListBinding(Object root, Object imgBack, Object imgPause, Object lottieDelete, Object recyclerView, Object relativePlayAudio, Object relativeTitle, Object seekbar, Object tvEmpty, Object tvEndDuration, Object tvStartDuration, Object tvTitle) {
		this.root = root;
		this.imgBack = imgBack;
		this.imgPause = imgPause;
		this.lottieDelete = lottieDelete;
		this.recyclerView = recyclerView;
		this.relativePlayAudio = relativePlayAudio;
		this.relativeTitle = relativeTitle;
		this.seekbar = seekbar;
		this.tvEmpty = tvEmpty;
		this.tvEndDuration = tvEndDuration;
		this.tvStartDuration = tvStartDuration;
		this.tvTitle = tvTitle;
	}
}
