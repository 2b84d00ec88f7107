/*
 * Runnable used by SequentialExecutor in two roles chosen by constructor: mode 0 wraps one
 * submitted task so it can be queued and found again, and mode 1 is the executor's single draining
 * worker. The drainer, under the executor's queue lock, sets state 4 and increments runCount on
 * entry, then polls and runs tasks until the queue is empty and sets state back to 1.
 */
package concurrent;

import java.util.logging.Level;

public final class SequentialWorker implements Runnable {

	public final SequentialExecutor executor;
	public Runnable task;
	public int mode;  // 0 runs a single submitted task, 1 drains the executor's queue

	public SequentialWorker(SequentialExecutor executorSequential, Runnable task) {
		mode = 0;
		this.executor = executorSequential;
		this.task = task;
	}

	public SequentialWorker(SequentialExecutor executorSequential){
		mode = 1;
		executor = executorSequential;
	}

	/**
	 * Selects the draining mode; the int argument is not read.
	 */
	public SequentialWorker(SequentialExecutor executorSequential, int ignored) {
		this(executorSequential);
	}

	@Override
	public void run() {
		switch (mode){
			case 0:
				task.run();
				break;

			default:
				try {
					drainQueue();
				}
				catch (Error e)
				{
					synchronized (executor.queue) {
						executor.state = 1;
					}
					throw e;
				}
		}

	}

	public void drainQueue() {
		boolean isInterrupted = false;
		boolean isFirstIteration = true;

		try {
			while (true) {
				synchronized (executor.queue) {
					if (isFirstIteration) {
						// If a drain is already running, this one exits at once, keeping a single
						// drainer.
						if (executor.state != 4) {
							executor.runCount++;
							executor.state = 4;
						} else {
							return;
						}
						isFirstIteration = false;
					}
					task = (Runnable) executor.queue.poll();
					if (task == null) {
						executor.state = 1;
						return;
					}
				}
				// The interrupt flag is cleared before each task so one task's interrupt does not
				// reach the next; it is restored on the thread when draining ends.
				isInterrupted |= Thread.interrupted();
				try {
					task.run();
				} catch (RuntimeException e) {
					SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + task, e);
				} finally {
					// Cleared so toString reports the executor's state instead of a finished task.
					task = null;
				}

			}

		} finally {
			if (isInterrupted) {
				Thread.currentThread().interrupt();
			}
		}
	}

	@Override
	public String toString() {
		switch (mode){
			case 0:
				return task.toString();

			default:
				Runnable currentlyRunning = task;
				if (currentlyRunning != null) {
					return "SequentialExecutorWorker{running=" + currentlyRunning + "}";
				}

				int currentState = executor.state;
				// States 1 to 4 index the names 0 to 3; for example state 3 gives "QUEUED".
				String stateName = "SequentialExecutorWorker{state=" + new String[]{"IDLE", "QUEUING", "QUEUED", "RUNNING"}[currentState - 1] + "}";

				return stateName;
		}
	}
}
