/*
 * Tests SequentialExecutor with a delegate that only queues the runnables it is handed. Each test
 * therefore decides when the executor's drain runs, and can count how many drains were handed
 * over. The cases cover order, a task that throws and a delegate that rejects.
 */
package concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class SequentialExecutorTest {
	/** A delegate that holds what it is given until the test runs it. */
	private final ArrayDeque<Runnable> delegateQueue = new ArrayDeque<>();
	/**
	 * delegateQueue::add serves as the delegate's execute, so nothing runs until runDelegate is
	 * called.
	 */
	private final SequentialExecutor executor = new SequentialExecutor(delegateQueue::add);
	private final List<Integer> ran = new ArrayList<>();

	/**
	 * Keeps polling until the queue is empty, which also runs any drain queued while an earlier
	 * one was running.
	 */
	private void runDelegate() {
		while (!delegateQueue.isEmpty()) {
			delegateQueue.poll().run();
		}
	}

	@Test
	public void runsTasksOneAtATimeInTheOrderGiven() {
		for (int task = 1; task <= 3; task++) {
			// Copied into a local because the lambda cannot capture the loop variable, which
			// changes.
			int number = task;
			executor.execute(() -> ran.add(number));
		}
		// One drain is handed to the delegate for all three tasks.
		assertEquals(1, delegateQueue.size());
		runDelegate();
		assertEquals(Arrays.asList(1, 2, 3), ran);

		// Once the executor is idle, a new task hands a fresh drain to the delegate; task 4 runs
		// only on the next runDelegate.
		executor.execute(() -> ran.add(4));
		runDelegate();
		assertEquals(Arrays.asList(1, 2, 3, 4), ran);
	}

	@Test
	public void aThrowingTaskIsLoggedAndTheNextRuns() {
		List<LogRecord> logged = new ArrayList<>();
		Handler handler = new Handler() {
			@Override
			public void publish(LogRecord record) {
				logged.add(record);
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		// The logger is static, so the handler is attached only for this test's drain and removed
		// afterwards.
		SequentialExecutor.logger.addHandler(handler);
		IllegalStateException failure = new IllegalStateException("task failed");
		executor.execute(() -> {
			throw failure;
		});
		executor.execute(() -> ran.add(2));
		runDelegate();
		SequentialExecutor.logger.removeHandler(handler);
		// The exception never reaches runDelegate: it is logged at SEVERE with the same exception
		// object, and task 2 still runs.
		assertEquals(Arrays.asList(2), ran);
		assertEquals(Level.SEVERE, logged.get(0).getLevel());
		assertSame(failure, logged.get(0).getThrown());
	}

	@Test
	public void aRejectionOfTheDelegateIsRethrown() {
		RejectedExecutionException rejection = new RejectedExecutionException("shut down");
		// This delegate throws on every hand-off, so the first execute already fails.
		SequentialExecutor rejecting = new SequentialExecutor(command -> {
			throw rejection;
		});
		try {
			rejecting.execute(() -> ran.add(1));
			fail("the rejection was swallowed");
		} catch (RejectedExecutionException e) {
			assertSame(rejection, e);
		}
		// After the rejection the task is not left in the executor's queue.
		assertEquals(0, rejecting.queue.size());
	}
}
