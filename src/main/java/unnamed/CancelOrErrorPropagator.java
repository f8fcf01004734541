/*
 * Turns a finished task into a new finished task: a cancelled one stays cancelled, a faulted one
 * keeps its error, and a success becomes a null result.
 */
package unnamed;

class CancelOrErrorPropagator implements Continuation {
	@SuppressWarnings("unchecked")
	public Task propagate(Task task) {
		if (task.isCancelled()) {
			return Task.cancelled();
		} else if (task.isFaulted()) {
			return Task.forError(task.getError());
		} else {
			return Task.forResult(null);
		}
	}

	@Override
	public Object then(Task task) {
		return propagate(task);
	}
}
