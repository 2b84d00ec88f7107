/*
 * Static slots that MainActivity fills before requesting its native ad, so other code can reach
 * that screen's context.
 */
package adstate;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Where the native ad is shown: the screen that asked for it and its ad frame.
 */
public final class NativeAdState {
	public static Context myContext;
	public static FrameLayout nativeAdLayout;

	private NativeAdState() {
	}
}
