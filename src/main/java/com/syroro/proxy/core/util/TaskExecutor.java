/*
 * Holds one cached thread pool for the whole process. get and getExecutor return the same
 * instance, so work sent through either shares the same threads.
 */
package com.syroro.proxy.core.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared pool for background work. Threads are created as needed and reused.
 */
public class TaskExecutor {
    /**
     * The pool is never shut down. In a cached pool, idle threads end on their own after a while.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static Executor get() {
        return EXECUTOR;
    }

    /**
     * Same pool as get.
     */
    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
