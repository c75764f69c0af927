/*
 * Runs work on the TaskExecutor pool and returns a Promise whose result reaches a done callback
 * through ThreadUtil.post. resolve is called from the pool thread and done from the caller. Both
 * are synchronized on the promise and may come in either order; whichever comes second delivers
 * the result. Static helpers post delayed work to MainHandler, hand work to
 * ThreadUtil.runOnMainThread, or sleep the current thread.
 */
package com.syroro.proxy.support.util;

import com.syroro.proxy.base.util.ThreadUtil;
import com.syroro.proxy.core.util.TaskExecutor;
import com.syroro.proxy.lib.util.MainHandler;

import java.util.concurrent.Callable;

/**
 * Runs a task on the TaskExecutor pool and hands its result to a done callback on the main
 * thread.
 */
public class TaskRunner {
    private static final TaskRunner INSTANCE = new TaskRunner();

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    /**
     * Same runner as getInstance.
     */
    public static TaskRunner deferred() {
        return INSTANCE;
    }

    public Promise<Void> when(Runnable task) {
        // Wraps the Runnable as a Callable that returns null, so the promise resolves with null
        // and done callbacks receive null.
        return this.<Void>when(() -> {
            task.run();
            return null;
        });
    }

    /**
     * A task that throws is printed, and its done callback is never called.
     */
    public <T> Promise<T> when(Callable<T> task) {
        Promise<T> promise = new Promise<>();
        // Returns at once, so the pool thread may resolve the promise before or after the caller
        // attaches done.
        TaskExecutor.get().execute(() -> {
            try {
                promise.resolve(task.call());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return promise;
    }

    public static void runDelayed(long delayMillis, Runnable task) {
        MainHandler.get().postDelayed(task, delayMillis);
    }

    /**
     * Blocks the calling thread. An interrupt ends the wait early and keeps the interrupt flag.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void runOnUi(Runnable task) {
        ThreadUtil.runOnMainThread(task);
    }

    public interface DoneCallback<T> {
        void onDone(T result);
    }

    /**
     * The result of one task. done may be called before or after the task finishes.
     */
    public static class Promise<T> {
        private boolean resolved;
        private T result;
        private DoneCallback<T> callback;

        /**
         * Replaces any earlier callback. Once resolved, every call delivers again.
         */
        public synchronized Promise<T> done(DoneCallback<T> callback) {
            this.callback = callback;
            if (resolved) {
                deliver();
            }
            return this;
        }

        /**
         * Stores the result before setting the flag under the same lock, so done never sees
         * resolved without the value.
         */
        private synchronized void resolve(T result) {
            this.result = result;
            resolved = true;
            if (callback != null) {
                deliver();
            }
        }

        private void deliver() {
            // Copies callback and result into locals while the caller holds the lock, so the
            // posted call uses the values current at delivery.
            final DoneCallback<T> cb = callback;
            final T value = result;
            ThreadUtil.post(() -> cb.onDone(value));
        }
    }
}
