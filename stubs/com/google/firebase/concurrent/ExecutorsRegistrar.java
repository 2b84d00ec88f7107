package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

/**
 * Stand-in for Firebase's shared executors (Firebase is not served): a background, a blocking and
 * a lightweight scheduled executor, each made on its first get().
 */
public final class ExecutorsRegistrar {
	public static final Lazy<ScheduledExecutorService> a = new Lazy<>(() -> Executors.newScheduledThreadPool(2));
	public static final Lazy<ScheduledExecutorService> b = new Lazy<>(() -> Executors.newScheduledThreadPool(4));
	public static final Lazy<ScheduledExecutorService> c = new Lazy<>(Executors::newSingleThreadScheduledExecutor);

	private ExecutorsRegistrar() {
	}

	public static final class Lazy<T> {
		private final Supplier<T> factory;
		private T value;

		Lazy(Supplier<T> factory) {
			this.factory = factory;
		}

		public synchronized T get() {
			if (value == null) {
				value = factory.get();
			}
			return value;
		}
	}
}
