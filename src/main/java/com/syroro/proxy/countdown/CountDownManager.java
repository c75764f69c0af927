/*
 * Shares one CountDownTimer per interval among views and records which timer each view is bound
 * to, keyed by the view's hash. startTimer gets or creates the timer for the interval, binds the
 * view, then starts the timer. cancelForView unbinds a view; once no view is bound, it pauses
 * every interval timer and clears both maps. Both maps are created lazily with double-checked
 * locking on volatile fields, and all changes to them are made under the manager's lock.
 */
package com.syroro.proxy.countdown;

import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CountDownManager {
    private static CountDownManager INSTANCE;
    /**
     * Created on the first bind and null until then, which every reader checks.
     */
    private volatile SparseArray<CountDownTimer> timersByViewHash;
    private volatile Map<Long, CountDownTimer> timersByInterval;

    /**
     * Returns the previously bound timer, or null. When that timer differs from the new one, it
     * detaches this view before the entry is replaced; binding the same timer again changes
     * nothing.
     */
    private CountDownTimer bindTimer(View view, CountDownTimer timer) {
        if (timersByViewHash == null) {
            synchronized (this) {
                if (timersByViewHash == null) {
                    timersByViewHash = new SparseArray<CountDownTimer>();
                }
            }
        }
        int viewHash = new ViewAware(view).getViewHash();
        synchronized (this) {
            CountDownTimer oldTimer = timersByViewHash.get(viewHash);
            if (oldTimer != timer) {
                if (oldTimer != null) {
                    oldTimer.detach(view);
                }
                // SparseArray.append falls back to put when the key is not the largest, so an
                // existing key is overwritten.
                timersByViewHash.append(viewHash, timer);
            }
            return oldTimer;
        }
    }

    public static CountDownManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CountDownManager();
        }
        return INSTANCE;
    }

    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    private CountDownTimer unbindTimer(View view) {
        int viewHash = new ViewAware(view).getViewHash();

        CountDownTimer removedTimer = null;
        if (timersByViewHash != null) {
            synchronized (this) {
                removedTimer = timersByViewHash.get(viewHash);
                if (removedTimer != null) {
                    timersByViewHash.remove(viewHash);
                }
            }
        }
        return removedTimer;
    }

    public void cancelAll() {
        if (timersByInterval != null) {
            synchronized (this) {
                for (CountDownTimer timer : timersByInterval.values()) {
                    if (timer != null) {
                        timer.pause();
                    }
                }
                timersByInterval.clear();
            }
        }
        if (timersByViewHash != null) {
            synchronized (this) {
                timersByViewHash.clear();
            }
        }
    }

    protected void cancelTimer(long interval) {
        CountDownTimer removedTimer = removeTimer(interval);
        if (removedTimer != null) {
            removedTimer.pause();
        }
    }

    /**
     * For example, with two views bound, cancelling one leaves size 1, so only its timer detaches
     * it. Cancelling the last one leaves size 0, and cancelAll pauses every timer instead of
     * detaching.
     */
    public void cancelForView(View view) {
        CountDownTimer removedTimer = unbindTimer(view);
        boolean timersEmpty = false;
        if (timersByViewHash != null) {
            synchronized (this) {
                timersEmpty = timersByViewHash.size() == 0;
            }
        }
        if (timersEmpty) {
            cancelAll();
        } else if (removedTimer != null) {
            removedTimer.detach(view);
        }
    }

    public CountDownTimer getTimer(long interval) {
        return getOrCreateTimer(interval, false);
    }

    /**
     * With createIfNotExisted false this only looks up, and may return null. With true it returns
     * the stored timer or creates and stores one, so two views started with interval 1000 share
     * one timer.
     */
    protected CountDownTimer getOrCreateTimer(long interval, boolean createIfNotExisted) {
        if (!createIfNotExisted) {
            return timersByInterval != null ? timersByInterval.get(interval) : null;
        }
        if (timersByInterval == null) {
            synchronized (this) {
                if (timersByInterval == null) {
                    timersByInterval = Collections.synchronizedMap(new LinkedHashMap<Long, CountDownTimer>());
                }
            }
        }
        synchronized (this) {
            CountDownTimer timer = timersByInterval.get(interval);
            if (timer == null) {
                timer = new CountDownTimer(interval);
                timersByInterval.put(interval, timer);
            }
            return timer;
        }
    }

    /**
     * Returns null, not an empty list, when there are no timers; otherwise the timers come in the
     * linked map's insertion order.
     */
    public List<CountDownTimer> getAllTimers() {
        List<CountDownTimer> allTimers = null;
        if (timersByInterval != null) {
            synchronized (this) {
                for (CountDownTimer timer : timersByInterval.values()) {
                    if (allTimers == null) {
                        allTimers = new ArrayList<CountDownTimer>();
                    }
                    allTimers.add(timer);
                }
            }
        }
        return allTimers;
    }

    protected CountDownTimer removeTimer(long interval) {
        if (timersByInterval != null) {
            synchronized (this) {
                return timersByInterval.remove(interval);
            }
        }
        return null;
    }

    public CountDownManager startTimer(View view, long milliseconds, long interval, CountDownTimer.Listener listener) {
        CountDownTimer timer = getOrCreateTimer(interval, true);
        bindTimer(view, timer);
        timer.start(view, milliseconds, listener);
        return this;
    }
}
