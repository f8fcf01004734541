/*
 * Runs each task later on the main thread by posting it to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

class MainThreadExecutor implements Executor {
	@Override
	public void execute(final Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
