/*
 * Counts elapsed time upward in one-second steps on a Handler and passes each value to a single
 * optional listener, tracking whether it is running. start reports the current count at once, then
 * every second adds 1000 ms and reports again. stop cancels the pending step, zeroes the count and
 * clears running.
 */
package com.syroro.proxy.timer;

import android.os.Handler;

public class StopwatchManager {

    private long elapsedMillis = 0;

    private Handler handler;

    private TickTask tickTask;

    private boolean running;

    private TickListener tickListener;


    public interface TickListener {
        void onTick(long millis);
    }

    private static class StopwatchHolder {
        private static StopwatchManager instance = new StopwatchManager();
    }

    public static StopwatchManager getInstance() {
        return StopwatchHolder.instance;
    }

    private StopwatchManager() {
        if (handler == null) {
            handler = new Handler();
        }
    }

    public long getElapsedMillis() {
        return elapsedMillis;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isStopped() {
        return !running;
    }

    /**
     * Same as getElapsedMillis.
     */
    public long getElapsed() {
        return elapsedMillis;
    }

    public void setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
    }

    public void stop() {
        elapsedMillis = 0;
        if (null != tickTask) {
            handler.removeCallbacks(tickTask);
            tickTask = null;
        }
        running = false;
    }

    public void start() {
        // Calling start while already running does nothing, so a second repost chain never doubles
        // the count.
        if (tickTask == null) {
            tickTask = new TickTask();
            handler.postDelayed(tickTask, 1000L);
            if (null != tickListener) {
                tickListener.onTick(elapsedMillis);
            }
            running = true;
        }
    }

    private class TickTask implements Runnable {
        @Override
        public void run() {
            // After start and three steps the listener has seen 0, 1000, 2000 and 3000.
            elapsedMillis += 1000;
            handler.postDelayed(this, 1000L);
            if (tickListener != null) {
                tickListener.onTick(elapsedMillis);
            }
        }
    }
}
