/*
 * Runs submitted tasks one at a time in submission order on a delegate executor, sharing queue,
 * state and runCount with SequentialWorker under the queue's lock. From idle or submitted, a new
 * task is queued and the single draining worker is handed to the delegate; while that worker is
 * pending or running, tasks are only added to the queue for it to poll.
 */
package concurrent;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

/**
 * orders submissions in a sequential manner.
 * Tasks are run one at a time, in submission order, on the delegate executor.
 */
public final class SequentialExecutor implements Executor {

	public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());
	public final Executor delegate;

	public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
	// 1 idle, 2 worker submitted, 3 worker pending, 4 worker running
	public int state = 1;
	public long runCount = 0;
	public final SequentialWorker worker = new SequentialWorker(this, 0);

	/**
	 * @param delegate the executor runnables are submitted to.
	 */
	public SequentialExecutor(Executor delegate) {
		Objects.requireNonNull(delegate);
		this.delegate = delegate;
	}

	@Override
	public void execute(Runnable task) {
		Objects.requireNonNull(task);
		SequentialWorker workerSequential;
		long oldRunCount;
		synchronized (queue) {
			int currentState = state;
			// A worker is already pending or draining and will poll this task, so no new
			// submission to the delegate is needed.
			if (currentState == 4 || currentState == 3) {
				queue.add(task);
				return;
			}
			oldRunCount = this.runCount;
			// Wrapped in its own worker object so that, if the delegate fails, this exact entry
			// can be found and removed from the queue.
			workerSequential = new SequentialWorker(this,task);
			queue.add(workerSequential);
			state = 2;
		}

		try {
			// With a delegate that runs the worker on this thread, the whole queue drains before
			// this call returns.
			delegate.execute(worker);
		} catch (RuntimeException | Error t) {
			synchronized (queue) {
				int currentState = state;
				// The task is taken back only while no drain has begun (state 1 or 2). A rejection
				// whose task is still queued for a running worker is swallowed; any other failure,
				// or a rejection whose task was removed, is rethrown.
				boolean removed = (currentState == 1 || currentState == 2) && queue.removeLastOccurrence(workerSequential);
				if (!(t instanceof RejectedExecutionException) || removed) {
					throw t;
				}
				return;
			}
		}

		boolean alreadyMarkedSuspended = (state != 2);

		if (alreadyMarkedSuspended) {
			return;
		}

		synchronized (queue) {
			// An unchanged runCount shows the worker has not started, so submitted becomes
			// pending; for example runCount saved as 5 and still 5 with state 2 gives state 3.
			if (runCount == oldRunCount && state == 2) {
				state = 3;
			}

		}

	}

	@Override
	public String toString() {
		return "SequentialExecutor@" + System.identityHashCode(this) + "{" + delegate + "}";
	}

}
