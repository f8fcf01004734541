package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * The shared executors of Task: one background pool and one depth-limited immediate executor.
 */
final class BoltsExecutors {
	private static final ExecutorService BACKGROUND = TaskExecutors.createThreadPool();
	private static final Executor IMMEDIATE = new DepthLimitedExecutor();

	private BoltsExecutors() {
	}

	public static ExecutorService background() {
		return BACKGROUND;
	}

	static Executor immediate() {
		return IMMEDIATE;
	}
}
