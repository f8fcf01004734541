package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs commands on the calling thread while the nesting stays shallow, counting depth separately
 * for each thread through a ThreadLocal. A run that would be the sixteenth nested level is handed
 * to the background executor instead. This keeps long chains of inline continuations from growing
 * the stack without bound.
 */
class DepthLimitedExecutor implements Executor {

  private ThreadLocal<Integer> depthCounter = new ThreadLocal<Integer>();

  private int incrementDepth() {
    Integer currentValue = depthCounter.get();
    if (currentValue == null) {
      currentValue = 0;
    }

    ++currentValue;
    depthCounter.set(currentValue);
    return currentValue;
  }

  private int decrementDepth() {
    Integer currentValue = depthCounter.get();
    if (currentValue == null) {
      currentValue = 0;
    }

    --currentValue;
    // At zero the entry is removed, so a thread with nothing running keeps no value.
    if (currentValue == 0) {
      depthCounter.remove();
    } else {
      depthCounter.set(currentValue);
    }
    return currentValue;
  }

  @Override
  public void execute(final Runnable command) {
    // If we're too many Tasks deep, send to the background executor.
    int currentDepth = incrementDepth();
    try {
      if (currentDepth <= 15) {
        command.run();
      } else {
        BoltsExecutors.background().execute(command);
      }
    } finally {
      // In finally, so a command that throws still lowers the depth and later calls are not pushed
      // to the background.
      decrementDepth();
    }
  }
}
