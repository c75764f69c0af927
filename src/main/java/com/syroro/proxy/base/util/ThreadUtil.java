/*
 * Offers two ways to reach the main thread through MainHandler: post always defers the task, and
 * runOnMainThread runs it inline when it can.
 */
package com.syroro.proxy.base.util;

import android.os.Looper;

import com.syroro.proxy.lib.util.MainHandler;

/**
 * Runs work on the main thread.
 */
public class ThreadUtil {

    /**
     * Always queues the task, so it runs after the caller returns, even on the main thread.
     */
    public static void post(Runnable task) {
        MainHandler.get().post(task);
    }

    /**
     * Runs the task at once when already on the main thread; otherwise queues it there.
     */
    public static void runOnMainThread(Runnable task) {
        // A thread with no Looper gets null here, which never matches the main looper, so its task
        // is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }
}
