/*
 * Polls a condition up to 500 times. Each round runs 10 ms of the main looper's queued work, then
 * sleeps 10 ms of real time so background threads can post back. The test fails if the condition
 * never holds, after about 5 s of real sleep.
 */
package com.syroro.proxy.drawer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until work handed to background threads has come back to it.
 */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and is reported as a timeout.
                break;
            }
        }
        fail("timed out");
    }
}
