/*
 * Holds the root and eight views of the hold-to-speak screen in untyped final fields, each set
 * once by the constructor. Every reader casts a field to its view type.
 */
package databinding;

/**
 * View binding of activity_hold_to_speak: the root, then the views in the order HoldToSpeakActivity looks them up.
 */
public final class HoldToSpeakBinding {
	public final Object root;
	public final Object playButton;
	public final Object holdToSpeakButton;
	public final Object imgBack;
	public final Object holdButtonIcon;
	public final Object holdIcon;
	public final Object playAnimation;
	public final Object speakingAnimation;
	public final Object statusText;

	/**
	 * Parameters are matched by position only, so a swapped pair compiles and shows up later as a
	 * wrong cast.
	 */
	public HoldToSpeakBinding(Object root, Object playButton, Object holdToSpeakButton, Object imgBack, Object holdButtonIcon, Object holdIcon, Object playAnimation, Object speakingAnimation, Object statusText) {
		this.root = root;
		this.playButton = playButton;
		this.holdToSpeakButton = holdToSpeakButton;
		this.imgBack = imgBack;
		this.holdButtonIcon = holdButtonIcon;
		this.holdIcon = holdIcon;
		this.playAnimation = playAnimation;
		this.speakingAnimation = speakingAnimation;
		this.statusText = statusText;
	}
}
