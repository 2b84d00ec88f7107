package androidx.appcompat.widget;

/**
 * View binding of activity_live_microphone, and of activity_splash (root and v only): the root, then the views in
 * the order the activity looks them up.
 */
public final class w_2 {
	public final Object t;
	public final Object u;
	public final Object v;
	public final Object w;
	public final Object y;

	public w_2(Object t, Object u, Object v, Object w, Object y) {
		this.t = t;
		this.u = u;
		this.v = v;
		this.w = w;
		this.y = y;
	}
}
