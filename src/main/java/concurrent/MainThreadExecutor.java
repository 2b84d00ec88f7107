package concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * A simple {@link Executor} that will run on the main thread of the application
 */
public enum MainThreadExecutor implements Executor {

	/**
	 * The Singleton instance of MainThreadExecutor.
	 */
	INSTANCE;

	public static final Handler handler = new Handler(Looper.getMainLooper());

	MainThreadExecutor() {
	}

	@Override
	public void execute(Runnable command) {
		// post() always queues, so the command runs later on the main thread, even when execute is
		// called from it.
		handler.post(command);
	}

}
