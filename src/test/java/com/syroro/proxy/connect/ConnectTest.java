/*
 * Drives connection flows in Robolectric, using local listening sockets as servers. Each test
 * builds its server list through Home.serve, directly or through Home.connected, and then
 * connects, either with the Start button or with ConnectionManager.connect. It then checks the
 * home screen, the profile the reconnect runs with, or which server the manager picks. Server
 * lists, scores and retries are shared across the process, so every test calls serve before
 * connecting to reset them.
 */
package com.syroro.proxy.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService.State;
import com.github.shadowsocks.database.Profile;
import com.syroro.proxy.ConnectionManager;
import com.syroro.proxy.HomeActivity;
import com.syroro.proxy.R;
import com.syroro.proxy.api.ServerScoreCache;
import com.syroro.proxy.common.appproxy.AppListUtils;
import com.syroro.proxy.common.appproxy.ProxyAppActivity;
import com.syroro.proxy.drawer.Await;
import com.syroro.proxy.regions.ServerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    @Test
    public void startConnectsAndShowsTheConnectedStateAndTheTimer() throws Exception {
        // The socket stays open for the whole test so the server keeps accepting; after the try
        // block closes it, its port refuses connections.
        try (ServerSocket server = Home.listen()) {
            HomeActivity home = Home.connected(server).get();

            assertEquals(View.GONE, home.findViewById(R.id.btn_start).getVisibility());
            assertEquals(View.VISIBLE, home.findViewById(R.id.ll_time).getVisibility());
            String time = ((TextView) home.findViewById(R.id.main_connected_time)).getText().toString();
            // Home.connected has already run the looper about 17 seconds past Connected, so the
            // timer cannot still read zero.
            assertNotEquals("00:00:00", time);
            Home.idle(Duration.ofSeconds(2));
            // Two more seconds of looper time must change the text, which shows the timer ticks.
            assertNotEquals(time, ((TextView) home.findViewById(R.id.main_connected_time)).getText().toString());
        }
    }

    @Test
    public void theAppsChosenInAppsUsingVpnReachTheRunningProfileOnReconnect() throws Exception {
        List<String> chosen = Arrays.asList("com.example.mail", "com.example.maps");
        for (int i = 0; i < chosen.size(); i++) {
            PackageInfo app = new PackageInfo();
            app.packageName = chosen.get(i);
            app.applicationInfo = new ApplicationInfo();
            app.applicationInfo.packageName = chosen.get(i);
            // Gives each installed app its own uid: 10123 for the first and 10124 for the second.
            app.applicationInfo.uid = 10123 + i;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        }
        // Drops any app list kept from earlier tests before the proxy screen loads its list.
        AppListUtils.clearAppList();
        try (ServerSocket server = Home.listen()) {
            ActivityController<HomeActivity> home = Home.connected(server);
            ProxyAppActivity apps = Robolectric.buildActivity(ProxyAppActivity.class).setup().get();
            // Per-app proxying is switched on before any rows are tapped.
            apps.findViewById(R.id.ll_proxy_on).performClick();
            RecyclerView list = apps.findViewById(R.id.app_proxy_list);
            for (int row = 0; row < chosen.size(); row++) {
                int position = row;
                // Each tap rebinds the rows.
                Await.until(() -> list.findViewHolderForAdapterPosition(position) != null);
                // Each click is made only once its row has a bound view holder again, because the
                // previous tap rebinds the list.
                list.findViewHolderForAdapterPosition(position).itemView.performClick();
            }

            apps.onBackPressed();
            // Passes the intent the proxy screen started on leaving to the existing home screen;
            // waiting for Connected again makes sure the profile read below comes from the
            // reconnect.
            home.newIntent(shadowOf(apps).getNextStartedActivity());
            Home.await(State.Connected);

            Profile running = Core.a.getProfile();
            assertTrue(running.proxyApps);
            assertFalse(running.bypass);
            // The chosen package names are stored newline-separated; comparing them as sets
            // ignores their order.
            assertEquals(new HashSet<>(chosen), new HashSet<>(Arrays.asList(running.individual.split("\n"))));
        }
    }

    @Test
    public void aFailedServerMovesToTheNextServerOfTheGroup() throws Exception {
        int refusing;
        try (ServerSocket closed = Home.listen()) {
            // Binds a port and closes it straight away, so the port number is known to refuse
            // connections.
            refusing = closed.getLocalPort();
        }
        try (ServerSocket server = Home.listen()) {
            Home.serve(Home.server("localhost", refusing), Home.server("127.0.0.1", server.getLocalPort()));
            Home.connect();
            Home.await(State.Connected);
        }
    }

    @Test
    public void theBestScoredServerThatHasNotFailedIsChosen() throws Exception {
        // Ports 1 and 2 are never dialled; this test only watches which profile reaches the
        // callback.
        Profile first = Home.server("127.0.0.1", 1);
        Profile best = Home.server("localhost", 2);
        Home.serve(first, best);
        // Only the localhost server gets a score, so it outranks the unscored one.
        ServerScoreCache.putScore("localhost", 900);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // A one-slot array lets the lambdas record the chosen profile.
        Profile[] chosen = new Profile[1];

        ConnectionManager.connect(activity, ServerHelper.getCurrentGroup(), false, (group, profile) -> chosen[0] = profile);
        assertSame(best, chosen[0]);
        // Once its host is marked failed, the best-scored server is skipped and the other one is
        // picked.
        ConnectionManager.markHostFailed("localhost");
        ConnectionManager.connect(activity, ServerHelper.getCurrentGroup(), false, (group, profile) -> chosen[0] = profile);
        assertSame(first, chosen[0]);
        ConnectionManager.markHostFailed("127.0.0.1");
        ConnectionManager.connect(activity, ServerHelper.getCurrentGroup(), false, (group, profile) -> chosen[0] = profile);
        // With both hosts marked failed, the callback is handed null.
        assertNull(chosen[0]);
        ConnectionManager.stop();
    }
}
