package unnamed;

import java.util.concurrent.Executor;

/**
 * Stored by Task.continueWithTask when the task has not finished yet. On completion it schedules a
 * TaskContinuationRunnable on the executor, so the continuation's returned task decides how the
 * outer task ends. The null return fits the list of Void continuations.
 */
class ContinueOnTaskScheduler implements Continuation {
  final Task task;
  final TaskCompletionSource source;
  final Continuation continuation;
  final Executor executor;

  ContinueOnTaskScheduler(Task task,
                          TaskCompletionSource source,
                          Continuation continuation,
                          Executor executor) {
    this.task = task;
    this.source = source;
    this.continuation = continuation;
    this.executor = executor;
  }

  public Void runWhenCompleteTask(Task task) {
    Task.runTaskContinuation(source, continuation, task, executor);
    return null;
  }

  @Override
  public Object then(Task task) {
    return runWhenCompleteTask(task);
  }
}
