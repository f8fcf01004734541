package unnamed;

import java.util.concurrent.Executor;

/**
 * Stored by Task.continueWith when the task has not finished yet. runContinuations calls then on
 * completion, which passes the continuation to the executor wrapped in a ContinuationRunnable. It
 * returns null because stored continuations produce Void. Because runContinuations holds the
 * task's lock, an inline executor runs the continuation under that lock.
 */
class ContinueOnCompleteScheduler implements Continuation {
  final Task task;
  final TaskCompletionSource source;
  final Continuation continuation;
  final Executor executor;

  ContinueOnCompleteScheduler(Task task,
                              TaskCompletionSource source,
                              Continuation continuation,
                              Executor executor) {
    this.task = task;
    this.source = source;
    this.continuation = continuation;
    this.executor = executor;
  }

  public Void runWhenComplete(Task task) {
    Task.runContinuation(source, continuation, task, executor);
    return null;
  }

  @Override
  public Object then(Task task) {
    return runWhenComplete(task);
  }
}
