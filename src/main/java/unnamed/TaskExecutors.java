/*
 * Builds thread pools sized from the processor count, and hands out one shared executor that runs
 * tasks in turn on the main thread. The static block works out the sizes and creates the single
 * instance, which wraps a MainThreadExecutor.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class TaskExecutors {
	static final int CORE_POOL_SIZE;
	private static final TaskExecutors INSTANCE;
	static final int MAXIMUM_POOL_SIZE;
	private final Executor serialExecutor;

	static {
		int processors = Runtime.getRuntime().availableProcessors();
		CORE_POOL_SIZE = processors + 1;
		// With 4 processors, the pool keeps 5 core threads and grows to at most 9.
		MAXIMUM_POOL_SIZE = 1 + processors * 2;

		INSTANCE = new TaskExecutors();
	}

	private TaskExecutors() {
		serialExecutor = new MainThreadExecutor();

	}

	public static ExecutorService createThreadPool() {
		ThreadPoolExecutor executor = new ThreadPoolExecutor(
				CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1L, TimeUnit.SECONDS,
				new LinkedBlockingQueue(128));
		// Threads beyond the core count start only once the queue's 128 slots are full, and idle
		// threads, core ones included, end after one second.
		allowCoreTimeout(executor, true);

		return executor;
	}

	public static void allowCoreTimeout(ThreadPoolExecutor executor,
			boolean allowCoreTimeout) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
			executor.allowCoreThreadTimeOut(allowCoreTimeout);
	}

	public static Executor getSerialExecutor() {
		return INSTANCE.serialExecutor;
	}
}
