/*
 * Holds the root and four views of the live microphone screen as untyped fields.
 * LiveMicrophoneActivity casts them, for example imgBack to ImageView and root to LinearLayout.
 */
package databinding;

/**
 * View binding of activity_live_microphone: the root, then the views in the order LiveMicrophoneActivity looks them up.
 */
public final class LiveMicrophoneBinding {
	public final Object root;
	public final Object imgBack;
	public final Object imgLiveButton;
	public final Object imgLiveStatus;
	public final Object lottieLive;

	public LiveMicrophoneBinding(Object root, Object imgBack, Object imgLiveButton, Object imgLiveStatus, Object lottieLive) {
		this.root = root;
		this.imgBack = imgBack;
		this.imgLiveButton = imgLiveButton;
		this.imgLiveStatus = imgLiveStatus;
		this.lottieLive = lottieLive;
	}
}
