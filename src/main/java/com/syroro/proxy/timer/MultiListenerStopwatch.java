/*
 * Counts elapsed time upward in one-second steps on a Handler and reports each value to every
 * registered listener. When not already ticking, start posts the first step one second out and
 * reports the current value at once. Each step adds 1000 ms, reposts itself and notifies. stop
 * removes the pending step and resets the count to zero.
 */
package com.syroro.proxy.timer;

import android.os.Handler;

import java.util.ArrayList;

public class MultiListenerStopwatch {

    private long elapsedMillis = 0;

    private Handler handler;

    private TickTask tickTask;

    public interface TickListener {
        void onTick(long millis);
    }

    private static class MultiStopwatchHolder {
        private static MultiListenerStopwatch instance = new MultiListenerStopwatch();
    }

    public static MultiListenerStopwatch getInstance() {
        return MultiStopwatchHolder.instance;
    }

    private MultiListenerStopwatch() {
        if (handler == null) {
            // Handler() binds to the calling thread's Looper, so the first getInstance call must
            // happen on a thread that has one, and ticks run on that thread.
            handler = new Handler();
        }
    }

    public long getElapsedMillis() {
        return elapsedMillis;
    }

    private final ArrayList<TickListener> listeners = new ArrayList<TickListener>();

    public void removeListener(TickListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void addListener(TickListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void stop() {
        elapsedMillis = 0;
        if (null != tickTask) {
            handler.removeCallbacks(tickTask);
            tickTask = null;
        }
    }

    public void start() {
        if (tickTask == null) {
            tickTask = new TickTask();
            handler.postDelayed(tickTask, 1000L);
            for (TickListener listener : listeners) {
                listener.onTick(elapsedMillis);
            }
        }

    }

    private class TickTask implements Runnable {
        @Override
        public void run() {
            elapsedMillis += 1000;
            // Reposting before notifying means a listener that calls stop removes this new post
            // and ticking ends.
            handler.postDelayed(this, 1000L);
            for (TickListener listener : listeners) {
                listener.onTick(elapsedMillis);
            }
        }
    }
}
