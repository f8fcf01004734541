/*
 * Used by onSuccess: a faulted or cancelled task yields a task in the same state without calling
 * the continuation. Otherwise the continuation runs through continueWith on the immediate
 * executor.
 */
package unnamed;

class ContinuationChain implements Continuation {

  final Task task;
  final Continuation continuation;

  ContinuationChain(Task task, Continuation continuation) {
    this.task = task;
    this.continuation = continuation;
  }

  public Task chainContinuation(Task task) {
    return task.isFaulted() ? Task.forError(task.getError()) :
        (task.isCancelled() ? Task.cancelled() : task.continueWith(continuation));
  }

  @Override
  public Object then(Task task) {
    return chainContinuation(task);
  }
}
