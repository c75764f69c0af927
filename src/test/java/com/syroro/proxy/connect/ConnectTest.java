package com.syroro.proxy.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.github.shadowsocks.bg.BaseService.State;
import com.github.shadowsocks.database.Profile;
import com.syroro.proxy.ConnectionManager;
import com.syroro.proxy.HomeActivity;
import com.syroro.proxy.R;
import com.syroro.proxy.api.ServerScoreCache;
import com.syroro.proxy.regions.ServerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    @Test
    public void startConnectsAndShowsTheConnectedStateAndTheTimer() throws Exception {
        try (ServerSocket server = Home.listen()) {
            HomeActivity home = Home.connected(server).get();

            assertEquals(View.GONE, home.findViewById(R.id.btn_start).getVisibility());
            assertEquals(View.VISIBLE, home.findViewById(R.id.ll_time).getVisibility());
            String time = ((TextView) home.findViewById(R.id.main_connected_time)).getText().toString();
            assertNotEquals("00:00:00", time);
            Home.idle(Duration.ofSeconds(2));
            assertNotEquals(time, ((TextView) home.findViewById(R.id.main_connected_time)).getText().toString());
        }
    }

    @Test
    public void aFailedServerMovesToTheNextServerOfTheGroup() throws Exception {
        int refusing;
        try (ServerSocket closed = Home.listen()) {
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
        Profile first = Home.server("127.0.0.1", 1);
        Profile best = Home.server("localhost", 2);
        Home.serve(first, best);
        ServerScoreCache.putScore("localhost", 900);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Profile[] chosen = new Profile[1];

        ConnectionManager.connect(activity, ServerHelper.getCurrentGroup(), false, (group, profile) -> chosen[0] = profile);
        assertSame(best, chosen[0]);
        ConnectionManager.markHostFailed("localhost");
        ConnectionManager.connect(activity, ServerHelper.getCurrentGroup(), false, (group, profile) -> chosen[0] = profile);
        assertSame(first, chosen[0]);
        ConnectionManager.markHostFailed("127.0.0.1");
        ConnectionManager.connect(activity, ServerHelper.getCurrentGroup(), false, (group, profile) -> chosen[0] = profile);
        assertNull(chosen[0]);
        ConnectionManager.stop();
    }
}
