/*
 * Holds the splash screen's root and its privacy-options button as untyped final fields, which
 * callers cast to the view type they need.
 */
package databinding;

/**
 * View binding of activity_splash: the root, then the views in the order SplashActivity looks them up.
 */
public final class SplashBinding {
	public final Object root;
	public final Object btnPrivacyOptions;

	public SplashBinding(Object root, Object btnPrivacyOptions) {
		this.root = root;
		this.btnPrivacyOptions = btnPrivacyOptions;
	}
}
