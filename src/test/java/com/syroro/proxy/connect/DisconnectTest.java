/*
 * Covers the two ways out of a connected home screen, both of which lead to VpnExitActivity.
 * Tapping the ring opens the summary after a short delay, and its disconnect button finishes the
 * summary and stops the VPN. Pressing back opens the summary at once and keeps the connection up.
 * A summary closed with its own back button stops updating its time.
 */
package com.syroro.proxy.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService.State;
import com.syroro.proxy.HomeActivity;
import com.syroro.proxy.R;
import com.syroro.proxy.tool.VpnExitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DisconnectTest {

    @Test
    public void tappingTheConnectedRingOpensTheSummaryWhoseDisconnectStopsTheVpn() throws Exception {
        try (ServerSocket server = Home.listen()) {
            HomeActivity home = Home.connected(server).get();
            home.findViewById(R.id.bg_connect).performClick();
            // The summary follows the stop interstitial, which the ad stand-in always has ready.
            assertNull(shadowOf(home).getNextStartedActivity());
            Home.idle(Duration.ofMillis(500));

            // Half a second of looper time is enough for the summary to start.
            Intent summary = shadowOf(home).getNextStartedActivity();
            assertEquals(VpnExitActivity.class.getName(), summary.getComponent().getClassName());
            // The summary is built from the captured intent, so it gets the same extras the home
            // screen put in.
            VpnExitActivity exit = Robolectric.buildActivity(VpnExitActivity.class, summary).setup().get();
            exit.findViewById(R.id.tv_exit).performClick();
            assertTrue(exit.isFinishing());
            Home.await(State.Stopped);
            // A further 100 ms lets the home screen redraw after Stopped, so the Start button
            // shows again.
            Home.idle(Duration.ofMillis(100));
            assertEquals(View.VISIBLE, home.findViewById(R.id.btn_start).getVisibility());
        }
    }

    @Test
    public void backWhileConnectedOpensTheSummary() throws Exception {
        try (ServerSocket server = Home.listen()) {
            HomeActivity home = Home.connected(server).get();
            home.onBackPressed();

            Intent summary = shadowOf(home).getNextStartedActivity();
            assertEquals(VpnExitActivity.class.getName(), summary.getComponent().getClassName());
            // Back only opens the summary; it does not disconnect.
            assertEquals(State.Connected, Core.a.q());

            // Closed with its back, the summary hears no more of the countdown.
            ActivityController<VpnExitActivity> exit = Robolectric.buildActivity(VpnExitActivity.class, summary).setup();
            exit.get().findViewById(R.id.tv_back).performClick();
            // The summary is taken through its full teardown after its back tap, so any countdown
            // updates it still received would show below.
            exit.pause().stop().destroy();
            TextView time = exit.get().findViewById(R.id.card_tv_time);
            String shown = time.getText().toString();
            Home.idle(Duration.ofSeconds(3));
            // The countdown keeps running, so a changed text here would mean the destroyed summary
            // still gets updates.
            assertEquals(shown, time.getText().toString());
        }
    }
}
