/*
 * Copies the outcome of an inner task into the runner's completion source.
 * TaskContinuationRunnable attaches it to the task its continuation returned, so the outer task
 * ends the same way; cancellation is checked before fault.
 */
package unnamed;

class CompletionForwarder implements Continuation {

  final TaskContinuationRunnable runner;

  CompletionForwarder(TaskContinuationRunnable runner) {
    this.runner = runner;
  }

  public Void complete(Task task) {
    if (task.isCancelled()) {
      runner.source.setCancelled();
    } else if (task.isFaulted()) {
      runner.source.setError(task.getError());
    } else {
      runner.source.setResult(task.getResult());
    }
    return null;
  }

  @Override
  public Object then(Task task) {
    return complete(task);
  }

}
