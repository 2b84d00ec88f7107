/*
 * Holds the six views of the record-audios screen as untyped final fields, set once by the
 * constructor, so each caller must cast a field to the widget type it expects.
 */
package databinding;

/**
 * View binding of activity_record_audios: the root, then the views in the order RecordAudiosActivity looks them up.
 */
public final class RecordAudiosBinding {
	public final Object root;
	public final Object btnRecord;
	public final Object imgBack;
	public final Object imgPlay;
	public final Object lottieRecord;
	public final Object timer;

	public RecordAudiosBinding(Object root, Object btnRecord, Object imgBack, Object imgPlay, Object lottieRecord, Object timer) {
		this.root = root;
		this.btnRecord = btnRecord;
		this.imgBack = imgBack;
		this.imgPlay = imgPlay;
		this.lottieRecord = lottieRecord;
		this.timer = timer;
	}
}
