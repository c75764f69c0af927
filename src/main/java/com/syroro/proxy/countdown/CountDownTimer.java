/*
 * Drives many view countdowns from one Handler on the main looper. start records an absolute end
 * time for each view in a map guarded by this object's lock. The tick runnable walks a copy of
 * that map, finishing or updating each view, and posts itself again every interval while any entry
 * remains. ticking records whether a tick is queued, so start never queues a second one.
 */
package com.syroro.proxy.countdown;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One ticking clock on the main thread, shared by every view that counts down with the same
 * interval. Each view has its own end time and listener; a view is dropped when its time is up.
 */
public class CountDownTimer {
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Views are called back in the order they were first started. Restarting a view keeps its
     * place in that order.
     */
    private final Map<View, Entry> entries = new LinkedHashMap<>();
    private boolean ticking;

    public interface Listener {
        void onTick(View view, long millisUntilFinished);

        void onFinish(View view);
    }

    private static class Entry {
        final long endTime;
        final Listener listener;

        Entry(long endTime, Listener listener) {
            this.endTime = endTime;
            this.listener = listener;
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = CountDownManager.elapsedRealtime();
            Map<View, Entry> snapshot;
            synchronized (CountDownTimer.this) {
                // The walk runs over a copy, so listeners may call start or detach during it
                // without breaking the iteration.
                snapshot = new LinkedHashMap<>(entries);
            }
            for (Map.Entry<View, Entry> item : snapshot.entrySet()) {
                long left = item.getValue().endTime - now;
                if (left <= 0) {
                    // The view is removed before onFinish, so a listener that starts the same view
                    // again keeps its new entry.
                    detach(item.getKey());
                    item.getValue().listener.onFinish(item.getKey());
                } else {
                    item.getValue().listener.onTick(item.getKey(), left);
                }
            }
            synchronized (CountDownTimer.this) {
                // Checked after the walk and under the lock, so a view started in the meantime
                // keeps the clock going.
                ticking = !entries.isEmpty();
                if (ticking) {
                    handler.postDelayed(this, interval);
                }
            }
        }
    };

    /**
     * interval is the tick period in milliseconds.
     */
    public CountDownTimer(long interval) {
        this.interval = interval;
    }

    /**
     * Counts down millis for the view, replacing any count it already had, and starts the clock
     * if it was not running. The first tick comes at once.
     */
    public synchronized void start(View view, long millis, Listener listener) {
        // With interval 1000 and millis 2500, the view gets ticks at about 2500, 1500 and 500
        // left, then onFinish on the next tick. If the clock is already running, it picks up the
        // new entry at its next tick.
        entries.put(view, new Entry(CountDownManager.elapsedRealtime() + millis, listener));
        if (!ticking) {
            ticking = true;
            handler.post(tick);
        }
    }

    /**
     * The view gets no more callbacks.
     */
    public synchronized void detach(View view) {
        entries.remove(view);
    }

    /**
     * Stops the clock. The views' end times keep running, so a later start resumes with the
     * time that is really left.
     */
    public synchronized void pause() {
        handler.removeCallbacks(tick);
        ticking = false;
    }
}
