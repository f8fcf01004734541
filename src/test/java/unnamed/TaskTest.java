/*
 * Tests the Task continuation code. Results pass through continueWith, continueWithTask and
 * onSuccess, and errors and cancellation skip onSuccess. A TaskCompletionSource completes only
 * once, and the tests check which thread each executor runs work on. await polls a task every 5 ms
 * and fails after five seconds, for work handed to background threads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
	private static <T> Task<T> await(Task<T> task) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!task.isCompleted()) {
			assertTrue("task did not complete", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
		return task;
	}

	@Test
	public void continuationsChainResults() throws Exception {
		// The result is read with no wait, so with no executor given, a continuation on a finished
		// task must already have run when continueWith returns: 2 * 3 = 6.
		Task<Integer> tripled = Task.forResult(2).continueWith(task -> task.getResult() * 3);
		assertEquals(Integer.valueOf(6), tripled.getResult());

		TaskCompletionSource source = Task.create();
		Task<Integer> pending = source.getTask();
		// next stays incomplete until the source is given 7. The continuation then runs on the
		// background executor, so await is needed before "got 7" can be read.
		Task<String> next = pending.continueWithTask(task -> Task.forResult("got " + task.getResult()), Task.BACKGROUND_EXECUTOR);
		assertFalse(next.isCompleted());
		source.setResult(7);
		assertEquals("got 7", await(next).getResult());
	}

	@Test
	public void onSuccessPassesErrorsAndCancelsBy() throws Exception {
		Exception error = new Exception("broken");
		// Fails the test if onSuccess ever calls it.
		Continuation<Object, String> never = task -> {
			throw new AssertionError("ran after a failure");
		};
		// A faulted task passes on the very same exception object, and a cancelled task stays
		// cancelled, both without running the continuation. Only the successful task reaches it,
		// giving "o" + "k".
		Task<String> faulted = Task.forError(error).onSuccess(never);
		assertSame(error, faulted.getError());
		assertTrue(Task.cancelled().onSuccess(never).isCancelled());
		assertEquals("ok", Task.forResult("o").onSuccess(task -> task.getResult() + "k").getResult());
	}

	@Test
	public void throwingContinuationFaultsItsTask() {
		IllegalStateException thrown = new IllegalStateException("no");
		// An exception thrown inside a continuation becomes the returned task's error instead of
		// reaching the caller.
		Task<Object> task = Task.forResult(1).continueWith(t -> {
			throw thrown;
		});
		assertTrue(task.isFaulted());
		assertSame(thrown, task.getError());
	}

	@Test
	public void aTaskCompletesOnlyOnce() {
		TaskCompletionSource source = Task.create();
		// Once a result is set, the try variants return false and change nothing, and a second
		// setResult throws IllegalStateException. The first result stays, and the task is not
		// faulted.
		source.setResult("first");
		assertFalse(source.trySetError(new Exception()));
		assertFalse(source.trySetCancelled());
		try {
			source.setResult("second");
			fail();
		} catch (IllegalStateException expected) {
		}
		assertEquals("first", source.getTask().getResult());
		assertFalse(source.getTask().isFaulted());
	}

	@Test
	public void uiThreadExecutorRunsOnTheMainLooper() {
		AtomicReference<Thread> ranOn = new AtomicReference<Thread>();
		// The continuation is posted to the main looper, so under Robolectric it waits until
		// idle() runs the queued work. It then ran on the main looper's thread.
		Task<Object> task = Task.forResult(1).continueWith(t -> {
			ranOn.set(Thread.currentThread());
			return null;
		}, Task.UI_THREAD_EXECUTOR);
		assertFalse(task.isCompleted());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(task.isCompleted());
		assertSame(Looper.getMainLooper().getThread(), ranOn.get());
	}

	@Test
	public void immediateExecutorHandsDeepNestingToTheBackground() throws Exception {
		AtomicReference<Thread> deepest = new AtomicReference<Thread>();
		Runnable[] nest = new Runnable[1];
		int[] depth = {0};
		// Each run queues the next one through the immediate executor, and depth 16 records its
		// thread and wakes the test. The test needs that thread to differ from its own, so by 16
		// levels of nesting the immediate executor has moved the work to another thread.
		nest[0] = () -> {
			if (++depth[0] < 16) {
				BoltsExecutors.immediate().execute(nest[0]);
			} else {
				synchronized (deepest) {
					deepest.set(Thread.currentThread());
					deepest.notifyAll();
				}
			}
		};
		BoltsExecutors.immediate().execute(nest[0]);
		// Waits on the same monitor that the runnable notifies. The loop covers a wakeup that
		// comes before the thread is recorded.
		synchronized (deepest) {
			while (deepest.get() == null) {
				deepest.wait(5000);
			}
		}
		assertNotSame(Thread.currentThread(), deepest.get());
		// background() returns the very same executor object as Task.BACKGROUND_EXECUTOR.
		assertSame(Task.BACKGROUND_EXECUTOR, BoltsExecutors.background());
	}
}
