/*
 * Runs one continuation against a finished task and puts the outcome in the source. The returned
 * value becomes the source's result, and any thrown Exception becomes its error.
 */
package unnamed;

final class ContinuationRunnable implements Runnable {

  final Continuation continuation;
  final Task task;
  final TaskCompletionSource source;

  @SuppressWarnings("unchecked")
  ContinuationRunnable(Continuation continuation, Task task, TaskCompletionSource source) {
    this.continuation = continuation;
    this.task = task;
    this.source = source;
  }

  @Override
  public void run() {
    try {
      Object result = continuation.then(this.task);
      source.setResult(result);
    } catch (Exception ex) {
      source.setError(ex);
    }
  }
}
