// Stand-in for the shadowsocks VPN core (not served): simulates the service in-process.
package com.github.shadowsocks;

import android.os.Handler;

import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService.State;
import com.github.shadowsocks.database.Profile;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The VPN service, simulated in this process. Tunnelling is a device's work and is not rebuilt.
 * <p>
 * Start entry (for ConnectionManager), called on the main thread:
 * <ul>
 * <li>{@code Core.startService(Profile)}: Connecting, then Connected once a real TCP connection to
 * the profile's host:remotePort opens (l.d_2, 1 s timeout); else Stopping, then Stopped with the
 * error as message. Called while Connecting or Connected, it switches to the new profile
 * (Connecting again, no Stopped in between).</li>
 * <li>{@code Core.stopService()}: from Connecting or Connected, Stopping, then Stopped 300 ms
 * later; otherwise nothing.</li>
 * <li>{@code Core.a.q()}: the current state, from any thread.</li>
 * </ul>
 * Each change is reported on the main thread (i.a_2.a()) to every bound ShadowsocksConnection's
 * callback as f(state, profileName, msg), and while Connected, every second, as
 * e(profileId, TrafficStats) with the rates of the traffic that this stand-in carries: none, so 0.
 * The state belongs to the running Application: a new one (a new process, or a new Robolectric
 * test) starts Idle with nothing bound.
 */
public final class Core {
    public static final Core a = new Core();

    private static final long STOP_DELAY_MS = 300L;
    private static final long TRAFFIC_INTERVAL_MS = 1000L;

    private final List<ShadowsocksConnection.a_2> callbacks = new CopyOnWriteArrayList<>();
    private final com.github.shadowsocks.aidl.a_2 service = () -> q().ordinal();
    private volatile State state = State.Idle;
    private Profile profile;
    private Object application;
    /** Bumped by each start and stop, so that the late steps of an earlier one are dropped. */
    private int session;

    private Core() {
    }

    /** The current state. */
    public State q() {
        checkApplication();
        return state;
    }

    /** The profile the service was last started with, or null. */
    public synchronized Profile getProfile() {
        checkApplication();
        return profile;
    }

    /** Connects to the profile (see the class comment). */
    public static void startService(Profile profile) {
        a.start(profile);
    }

    /** Disconnects (see the class comment). */
    public static void stopService() {
        a.stop();
    }

    private synchronized void start(Profile target) {
        checkApplication();
        int id = ++session;
        profile = target;
        report(State.Connecting, null);
        g_2.c().execute(() -> {
            long ping = target == null ? -1L : com.github.shadowsocks.l.d_2.f(target.getFormattedAddress());
            handler().post(() -> connected(id, ping >= 0 ? null
                    : "Cannot reach " + (target == null ? "a server" : target.getFormattedAddress())));
        });
    }

    private synchronized void connected(int id, String error) {
        if (id != session) {
            return;
        }
        if (error == null) {
            report(State.Connected, null);
            handler().post(() -> reportTraffic(id));
        } else {
            stopAs(error);
        }
    }

    private synchronized void stop() {
        checkApplication();
        if (state.getCanStop()) {
            stopAs(null);
        }
    }

    private void stopAs(String msg) {
        int id = ++session;
        report(State.Stopping, null);
        handler().postDelayed(() -> {
            synchronized (this) {
                if (id == session) {
                    report(State.Stopped, msg);
                }
            }
        }, STOP_DELAY_MS);
    }

    private void reportTraffic(int id) {
        long profileId;
        synchronized (this) {
            if (id != session || state != State.Connected) {
                return;
            }
            profileId = profile == null ? 0L : profile.id;
        }
        TrafficStats stats = new TrafficStats(0L, 0L);
        for (ShadowsocksConnection.a_2 callback : callbacks) {
            callback.e(profileId, stats);
        }
        handler().postDelayed(() -> reportTraffic(id), TRAFFIC_INTERVAL_MS);
    }

    /** Sets the state and tells the bound callbacks, on the main thread. */
    private void report(State newState, String msg) {
        state = newState;
        String name = profile == null ? null : profile.name;
        handler().post(() -> {
            for (ShadowsocksConnection.a_2 callback : callbacks) {
                callback.f(newState, name, msg);
            }
        });
    }

    /** Binds a connection's callback; it is told c(service) on the main thread. */
    public synchronized void bind(ShadowsocksConnection.a_2 callback) {
        checkApplication();
        callbacks.add(callback);
        handler().post(() -> {
            if (callbacks.contains(callback)) {
                callback.c(service);
            }
        });
    }

    public void unbind(ShadowsocksConnection.a_2 callback) {
        callbacks.remove(callback);
    }

    /** A new Application means a new process: the service starts over, Idle. */
    private synchronized void checkApplication() {
        Object current = currentApplication();
        if (current != application) {
            application = current;
            state = State.Idle;
            profile = null;
            session++;
            callbacks.clear();
        }
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static Handler handler() {
        return com.github.shadowsocks.i.a_2.a();
    }
}
