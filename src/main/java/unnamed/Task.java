package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Completes exactly once, with a result, an error or a cancellation. At that moment it runs all
 * queued continuations.
 */
public class Task<TResult> {
  public static final ExecutorService BACKGROUND_EXECUTOR = BoltsExecutors.background();

	private static final Executor IMMEDIATE_EXECUTOR = BoltsExecutors.immediate();

	public static final Executor UI_THREAD_EXECUTOR = TaskExecutors.getSerialExecutor();

	// Acquire a lock to read / mutate the variables inside the Task object.
	final Object lock = new Object();
	/**
	 * Not null only until completion. Continuations are added only while the task is not
	 * completed, and runContinuations then sets the list to null.
	 */
	private List<Continuation<TResult, Void>> continuations = new ArrayList<Continuation<TResult, Void>>();

	// The thread-safe variables protected by the above lock.
	boolean completed;
	boolean cancelled;
	TResult result;
	Exception error;

	private Task() {
	}

	/**
	 * forError, forResult and cancelled return tasks that are already completed.
	 */
	public static <TResult> Task<TResult> forError(final Exception error) {
	  TaskCompletionSource taskCompletionSource = create();
	  taskCompletionSource.setError(error);
	  return taskCompletionSource.getTask();
	}

	public static <TResult> Task<TResult> forResult(final TResult value) {
	  TaskCompletionSource taskCompletionSource = create();
	  taskCompletionSource.setResult(value);
	  return taskCompletionSource.getTask();
	}

  @SuppressWarnings("unchecked")
  public static TaskCompletionSource create() {
    Task task = new Task();
    return new TaskCompletionSource(task);
  }

	/**
	 * The continuation's return value becomes the result of taskCompletionSource, and any
	 * exception becomes its error.
	 */
	static void runContinuation(final TaskCompletionSource taskCompletionSource,
                              final Continuation continuation,
                              final Task task,
                              final Executor executor) {
		executor.execute(new ContinuationRunnable(continuation, task, taskCompletionSource));
	}

  /**
   * The continuation returns a Task, and taskCompletionSource completes with that task's outcome.
   */
  static void runTaskContinuation(final TaskCompletionSource taskCompletionSource,
                                  final Continuation continuation,
                                  final Task task,
                                  final Executor executor) {
    executor.execute(new TaskContinuationRunnable(continuation, task, taskCompletionSource));
  }

	/**
	 * Creates a cancelled Task.
	 */
	public static <TResult> Task<TResult> cancelled() {
	  TaskCompletionSource taskCompletionSource = create();
	  taskCompletionSource.setCancelled();
	  return taskCompletionSource.getTask();
	}

	/**
	 * Called by TaskCompletionSource with the lock held. Java monitors are reentrant, so
	 * continuations running inline on this thread can still read this task.
	 */
	final void runContinuations() {
		synchronized (lock) {
			for (Continuation<TResult, Void> continuation : continuations) {
				try {
					// A throwing continuation stops the ones after it, and the list is not
					// cleared. Checked exceptions are wrapped in RuntimeException and escape
					// through the setter.
					continuation.then(this);
				} catch (RuntimeException e) {
					throw e;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
			continuations = null;
		}
	}

	public <TContinuationResult> Task<TContinuationResult> continueWith(final Continuation<TResult, TContinuationResult> continuation) {
		return this.continueWith(continuation, IMMEDIATE_EXECUTOR);
	}

	public <TContinuationResult> Task<TContinuationResult> continueWith(final Continuation<TResult, TContinuationResult> continuation, Executor executor) {
    TaskCompletionSource taskCompletionSource = create();

		boolean completed = false;
		// The completion check and the queuing share one lock, so a task finishing in between
		// cannot miss the continuation. An already completed task runs it outside the lock.
		synchronized (lock) {
			completed = isCompleted();
			if (!completed) {
				continuations.add(new ContinueOnCompleteScheduler(this, taskCompletionSource, continuation, executor));
			}
		}

		if (completed) {
			runContinuation(taskCompletionSource, continuation, this, executor);
		}

		return taskCompletionSource.getTask();
	}

	public <TContinuationResult> Task<TContinuationResult> onSuccess(final Continuation<TResult, TContinuationResult> continuation) {
		return this.onSuccess(continuation, IMMEDIATE_EXECUTOR);
	}

	public <TContinuationResult> Task<TContinuationResult> continueWithTask(final Continuation<TResult, Task<TContinuationResult>> continuation, Executor executor) {
		boolean completed = false;
		TaskCompletionSource taskCompletionSource = create();

		// Same check-then-queue under the lock as continueWith.
		synchronized (lock) {
			completed = isCompleted();
			if (!completed) {
				continuations.add(new ContinueOnTaskScheduler(this, taskCompletionSource, continuation, executor));
			}
		}

		if (completed) {
			runTaskContinuation(taskCompletionSource, continuation, this, executor);
		}

		return taskCompletionSource.getTask();
	}

	/**
	 * Returns whether this task has been completed.
	 *
	 * @return {@code true} if the task has been completed; {@code false} otherwise.
	 */
	public boolean isCompleted() {
		synchronized (lock) {
			return completed;
		}
	}

	/**
	 * The continuation runs only after success. An error or a cancellation passes straight to the
	 * returned task.
	 */
	public <TContinuationResult> Task<TContinuationResult> onSuccess(final Continuation<TResult, TContinuationResult> continuation, Executor executor) {
		return continueWithTask(new ContinuationChain(this, continuation), executor);
	}

	/**
	 * Whether this task has been cancelled.
	 *
	 * @return {@code true} if the task has been cancelled; {@code false} otherwise.
	 */
	public boolean isCancelled() {
		synchronized (lock) {
			return cancelled;
		}
	}

	/**
	 * Whether this task has experienced an exception.
	 *
	 * @return {@code true} if the task has an exception; {@code false} otherwise.
	 */
	public boolean isFaulted() {
		// A task completed with a null error is not reported as faulted.
		synchronized (lock) {
			return error != null;
		}
	}

	/**
	 * Gets the result of this task.
	 *
	 * @return The result or {@code null} if none has been set.
	 */
	public TResult getResult() {
		// Null before completion, and also after an error or a cancellation.
		synchronized (lock) {
			return result;
		}
	}

	/**
	 * Gets the error for this task.
	 *
	 * @return The error or {@code null} if none has been set.
	 */
	public Exception getError() {
		synchronized (lock) {
			return error;
		}
	}

}
