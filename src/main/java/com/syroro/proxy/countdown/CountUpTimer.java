/*
 * Counts up in tenths of a second on a java.util.Timer thread and reports each count on the looper
 * thread that built the instance. start schedules a TimerTask that posts MSG_TICK through the
 * Handler, waits a period and adds 0.1 to the static count. pause and resume only set the flag
 * that holds the task in its sleep loop. stop drops the Timer and task, so the next start
 * schedules new ones.
 */
package com.syroro.proxy.countdown;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class CountUpTimer {
    /**
     * Float, so that PERIOD_MS / TICK_INTERVAL is 100 / 1000f = 0.1 rather than integer 0.
     */
    private static final float TICK_INTERVAL = 1000; // 1s
    private static final int INITIAL_DELAY_MS = 1000; // 1s
    private static final int PERIOD_MS = 100; // 100ms
    /**
     * handleMessage acts only on this value; sendMessage with any other what reaches the handler
     * and is dropped.
     */
    private static final int MSG_TICK = 0;

    /**
     * Static, so all instances share and advance one count, measured in seconds. It is changed
     * only under the class's lock, so a reset is not lost to a tick's increment.
     */
    public static volatile float currentCount;

    private OnTickListener listener;
    private String logPrefix = "<<<";
    private Timer timer = null;
    private TimerTask timerTask = null;
    private Handler handler = null;
    private volatile boolean paused = false;
    /**
     * Set by start and never cleared, even by stop.
     */
    private boolean started = false;

    public interface OnTickListener {
        void onTick(float count);
    }

    @SuppressLint("HandlerLeak")
    public CountUpTimer(OnTickListener listener) {
        this.listener = listener;
        // Created on the constructing thread's looper. onTick is delivered there, and the
        // constructor must run on a looper thread.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_TICK) {
                    // The count is read when the message is handled, not when it was posted, so a
                    // later increment may already show.
                    notifyListener();
                }
            }
        };
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onTick(currentCount);
        }
    }

    public void pause() {
        paused = true;
    }

    public void reset() {
        paused = false;
        synchronized (CountUpTimer.class) {
            currentCount = 0;
        }
        // If the task is still scheduled, this only resumes, so that task keeps counting from
        // zero; after stop it schedules a new task.
        start();
    }

    public void resume() {
        paused = false;
    }

    public void sendMessage(int what) {
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, what));
        }
    }

    public void start() {
        // After start, a call with the timer still present only resumes. After stop the fields are
        // null, so new ones are created.
        if (started && timer != null && timerTask != null) {
            resume();
            return;
        }
        paused = false;

        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread. The first run comes after 1000 ms, then runs
                    // follow every 100 ms. Each run notifies, sleeps 100 ms (repeating while
                    // paused), then adds 0.1.
                    Logger.log(logPrefix + "currentCount: " + String.valueOf(currentCount));
                    sendMessage(MSG_TICK);
                    // Timer runs its tasks one at a time on one thread. While paused, this loop
                    // blocks that thread, so no ticks or increments happen; on resume the loop
                    // ends and one 0.1 is added.
                    do {
                        try {
                            Thread.sleep(PERIOD_MS);
                        } catch (InterruptedException e) {
                        }
                    } while (paused);
                    synchronized (CountUpTimer.class) {
                        // Adds 100 / 1000f = 0.1 per run; the class lock keeps this read-and-add
                        // from interleaving with reset's write of 0.
                        currentCount += (PERIOD_MS / TICK_INTERVAL);
                    }
                }
            };
        }
        if (timer != null && timerTask != null) {
            timer.schedule(timerTask, INITIAL_DELAY_MS, PERIOD_MS);
        }

        started = true;
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so both fields are cleared.
     * currentCount is kept, and a pause is lifted.
     */
    public void stop() {
        // A paused task would otherwise keep sleeping in its loop after the cancel.
        paused = false;
        if (timer != null) {
            // Timer.cancel does not stop a run in progress, so one last increment can still land
            // after stop returns.
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
