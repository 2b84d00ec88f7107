package androidx.appcompat.widget;

/**
 * View binding of activity_record_audios: the root, then the views in the order RecordAudiosActivity looks them up.
 */
public final class i4_2 {
	public final Object t;
	public final Object u;
	public final Object v;
	public final Object w;
	public final Object y;
	public final Object z;

	public i4_2(Object t, Object u, Object v, Object w, Object y, Object z) {
		this.t = t;
		this.u = u;
		this.v = v;
		this.w = w;
		this.y = y;
		this.z = z;
	}
}
