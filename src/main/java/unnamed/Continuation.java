package unnamed;

/**
 * Work to run once a task completes. It gets the completed task and returns the result of the
 * task made from it.
 */
public interface Continuation<TTaskResult, TContinuationResult> {
	TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
