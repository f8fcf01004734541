package unnamed;

/**
 * Runs a continuation that returns a task and ties the source to that task. A null task completes
 * the source with a null result; otherwise CompletionForwarder copies the inner task's outcome
 * once it finishes. Any Exception thrown, including a failed cast of the returned value, becomes
 * the source's error.
 */
final class TaskContinuationRunnable implements Runnable {

  final Continuation continuation;
  final Task task;
  final TaskCompletionSource source;

  @SuppressWarnings("unchecked")
  TaskContinuationRunnable(Continuation continuation, Task task, TaskCompletionSource source) {
    this.continuation = continuation;
    this.task = task;
    this.source = source;
  }

  @Override
  public void run() {
    try {
      Task scheduledTask = (Task)continuation.then(task);
      if (scheduledTask == null) {
        source.setResult(null);
      } else {
        scheduledTask.continueWith(new CompletionForwarder(this));
      }
    }catch (Exception error) {
      source.setError(error);
    }
  }
}
