package com.google.android.gms.internal.ads;

/**
 * View binding of activity_audio_list: the root, then the views in the order AudioActivity looks them up.
 */
public final class u10 {
	public final Object a;
	public final Object b;
	public final Object c;
	public final Object d;
	public final Object e;
	public final Object f;
	public final Object g;
	public final Object h;
	public final Object i;
	public final Object j;
	public final Object k;
	public final Object l;

	public u10(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j, Object k, Object l) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
		this.f = f;
		this.g = g;
		this.h = h;
		this.i = i;
		this.j = j;
		this.k = k;
		this.l = l;
	}
}
