/*
 * Completes the task it wraps, and is the only shown path that sets a Task's result, error or
 * cancelled state. Each trySet method works under task.lock and returns false once the task has
 * completed, so the first outcome wins. It marks the task completed, stores the outcome, wakes
 * threads waiting on the lock, and runs the queued continuations before returning. The set methods
 * throw IllegalStateException where the trySet method would return false.
 */
package unnamed;

public class TaskCompletionSource {

  final Task task;

  TaskCompletionSource(Task task) {
    this.task = task;
  }

  public Task getTask() {
    return task;
  }

  public boolean trySetError(Exception error) {
    synchronized (task.lock) {
      if (task.completed) {
        return false;
      }

      task.completed = true;
      task.error = error;
      task.lock.notifyAll();
      // Continuations run while the lock is still held, so continueWith cannot slip a new one in
      // between marking the task completed and running the list.
      task.runContinuations();
      return true;
    }
  }

  public boolean trySetResult(Object result) {
    synchronized (task.lock) {
      if (task.completed) {
        return false;
      }

      task.completed = true;
      task.result = result;
      task.lock.notifyAll();
      task.runContinuations();
      return true;
    }
  }

  /**
   * A second completion throws: setResult after setError on the same source raises
   * IllegalStateException.
   */
  public void setError(Exception error) {
    if (!trySetError(error)) {
      throw new IllegalStateException("Cannot set the error on a completed task.");
    }
  }

  public void setResult(Object result) {
    if (!trySetResult(result)) {
      throw new IllegalStateException("Cannot set the result of a completed task.");
    }
  }

  public boolean trySetCancelled() {
    synchronized (task.lock) {
      if (task.completed) {
        return false;
      }

      task.completed = true;
      task.cancelled = true;
      task.lock.notifyAll();
      task.runContinuations();
      return true;
    }
  }

  public void setCancelled() {
    if (!trySetCancelled()) {
      throw new IllegalStateException("Cannot cancel a completed task.");
    }
  }
}
