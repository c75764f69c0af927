/*
 * Runs one shared countdown and fans each one-second tick and the finish out to registered
 * listeners. The singleton is created lazily through a holder class on the first getInstance call.
 * createTimer must come before start, since start without a timer only sets running. stop cancels
 * and discards the timer, so restarting needs a new createTimer.
 */
package com.syroro.proxy.timer;

import android.os.CountDownTimer;

import java.util.ArrayList;

public class CountDownManager {

    public final static String TAG = "TimeCountDownManager";

    /**
     * 25 minutes: 25 × 60 × 1000 = 1,500,000 ms.
     */
    public final static int MAX_DURATION_MS = 25 * 60 * 1000;

    private long remainingMillis = 0L;

    private CountDownTimer timer;

    private boolean running = false;

    private final ArrayList<CountDownListener> listeners = new ArrayList<CountDownListener>();

    private static class CountDownHolder {
        private static CountDownManager instance = new CountDownManager();
    }

    public static CountDownManager getInstance() {
        return CountDownHolder.instance;
    }

    private CountDownManager() {
    }

    public long getRemainingMillis() {
        return remainingMillis;
    }

    public void createTimer(long remainingMillis) {

        timer = new CountDownTimer(remainingMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // remainingMillis changes only here and in onFinish; stop does not reset it, so
                // after stop it keeps the last ticked value.
                CountDownManager.this.remainingMillis = millisUntilFinished;
                for (CountDownListener listener : listeners) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                CountDownManager.this.remainingMillis = 0L;
                running = false;
                for (CountDownListener listener : listeners) {
                    listener.onFinish();
                }
            }
        };
    }

    public boolean isRunning() {
        return running;
    }

    public void removeListener(CountDownListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void addListener(CountDownListener listener) {
        // Duplicates are skipped, so a listener registered twice still gets one call per tick.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void stop() {
        running = false;
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    public void start() {
        running = true;
        if (null != timer) {
            timer.start();
        }
    }

    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
