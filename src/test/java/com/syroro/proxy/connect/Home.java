/*
 * Helpers that make a HomeActivity connect to servers bound on local ports. serve puts the servers
 * into ServerConfigManager's cached response and selects "auto". connect opens the screen with
 * animation frames paused and taps Start. await and idle then move the test forward by state and
 * by looper time. serve must come before connect, because the connect picks its server from that
 * cached list.
 */
package com.syroro.proxy.connect;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;
import com.syroro.proxy.ConnectionManager;
import com.syroro.proxy.HomeActivity;
import com.syroro.proxy.R;
import com.syroro.proxy.api.ServerScoreCache;
import com.syroro.proxy.common.regions.server.bean.ServerGroup;
import com.syroro.proxy.common.regions.server.bean.ServerResponse;
import com.syroro.proxy.common.tool.AppPrefs;
import com.syroro.proxy.config.remote.ServerConfigManager;
import com.syroro.proxy.drawer.Await;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowVpnService;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import flags.store.FlagStore;

/**
 * The home screen over a server list of the test's own: servers are ports on 127.0.0.1.
 */
final class Home {
    /**
     * The looper time, in milliseconds, that idle runs per step.
     */
    private static final long FRAME_MS = 50;

    private Home() {
    }

    /** A listening server on 127.0.0.1; closed, its port refuses connections. */
    static ServerSocket listen() throws Exception {
        // Port 0 lets the system choose a free port; the socket listens on loopback only, with a
        // backlog of 50.
        return new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    static Profile server(String host, int port) {
        Profile profile = new Profile();
        profile.name = host + ":" + port;
        profile.host = host;
        profile.remotePort = port;
        return profile;
    }

    /** Makes the servers the list in memory, as one group, with "auto" chosen and no scores. */
    static void serve(Profile... servers) throws Exception {
        ServerGroup group = new ServerGroup();
        group.groupId = "us";
        group.isoCode = "us";
        group.servers = new ArrayList<>(Arrays.asList(servers));
        ServerResponse response = new ServerResponse();
        response.serverGroups = new ArrayList<>(Arrays.asList(group));
        // The field is static, so it is set through reflection with a null receiver, replacing
        // whatever response an earlier test left.
        Field cached = ServerConfigManager.class.getDeclaredField("cachedResponse");
        cached.setAccessible(true);
        cached.set(null, response);
        // Scores and retries from earlier tests are cleared, so they cannot steer which server is
        // picked.
        ServerScoreCache.clear();
        ConnectionManager.clearRetries();
        AppPrefs.setSelectedServer("auto");
    }

    /**
     * Opens the home screen. Animation frames wait for the clock, or the endless ring spin would
     * run it ahead.
     */
    static ActivityController<HomeActivity> open() {
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** Opens the home screen of a returning user (no auto-connect) with VPN permission and taps Start. */
    static ActivityController<HomeActivity> connect() {
        // A null prepare result means VPN permission is already granted, so Start goes straight to
        // connecting without the system request.
        ShadowVpnService.setPrepareResult(null);
        FlagStore.set("is_finish_connect_action");
        ActivityController<HomeActivity> home = open();
        home.get().findViewById(R.id.btn_start).performClick();
        return home;
    }

    /**
     * Connects to the one server and waits for the connected look, which the 16 s connect timeout
     * brings when no launch ad cuts it short; drops the screens the connected flow opened.
     */
    static ActivityController<HomeActivity> connected(ServerSocket server) throws Exception {
        serve(server("127.0.0.1", server.getLocalPort()));
        ActivityController<HomeActivity> home = connect();
        await(BaseService.State.Connected);
        // Seventeen seconds is one second more than the 16 s connect timeout.
        idle(Duration.ofSeconds(17));
        // Empties the queue of started activities, so a test only sees activities started after
        // this point.
        while (shadowOf(home.get()).getNextStartedActivity() != null) {
            continue;
        }
        return home;
    }

    static void await(BaseService.State state) {
        // Polls until Core.a.q() equals the given state.
        Await.until(() -> Core.a.q() == state);
    }

    /**
     * Runs the main looper for the duration in frame-sized steps: with frames waiting for the
     * clock, a pending layout holds the other messages back until the next frame.
     */
    static void idle(Duration duration) {
        // For example, 120 ms runs as steps of 50, 50 and 20 ms.
        for (long left = duration.toMillis(); left > 0; left -= FRAME_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(FRAME_MS, left)));
        }
    }

}
