// Stand-in for the shadowsocks VPN core (not served): the core's background executor.
package com.github.shadowsocks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work on daemon threads, so that it never keeps the process alive.
 */
public final class g_2 {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "core-io");
        thread.setDaemon(true);
        return thread;
    });

    private g_2() {
    }

    public static Executor c() {
        return EXECUTOR;
    }
}
