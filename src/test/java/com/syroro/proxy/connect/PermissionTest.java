/*
 * Refuses VPN permission on opening the home screen and expects a GuideDialog. The guide's start
 * button asks for permission again. The test answers that request with OK and then waits for
 * Connected. The answer helper takes the pending request and delivers a result to it.
 */
package com.syroro.proxy.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.github.shadowsocks.bg.BaseService.State;
import com.syroro.proxy.HomeActivity;
import com.syroro.proxy.R;
import com.syroro.proxy.dialog.GuideDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    @Test
    public void aRefusedVpnPermissionShowsTheGuideWhoseStartAsksAgainAndConnects() throws Exception {
        try (ServerSocket server = Home.listen()) {
            Home.serve(Home.server("127.0.0.1", server.getLocalPort()));
            // A non-null prepare result means permission is not granted, so the home screen starts
            // the system request that answer() later picks up.
            ShadowVpnService.setPrepareResult(new Intent());
            HomeActivity home = Home.open().get();
            // Not connected yet: no free-time tile.
            assertEquals(View.GONE, home.findViewById(R.id.rl_get_reward).getVisibility());

            answer(home, Activity.RESULT_CANCELED);
            Home.idle(Duration.ofSeconds(1));
            Dialog guide = ShadowDialog.getLatestDialog();
            assertTrue(guide instanceof GuideDialog && guide.isShowing());

            guide.findViewById(R.id.dialog_vpn_running_status_start_btn).performClick();
            // Set before answering OK, so the next prepare reports permission as granted.
            ShadowVpnService.setPrepareResult(null);
            answer(home, Activity.RESULT_OK);
            Home.await(State.Connected);
        }
    }

    /** The user's answer to the system's VPN permission request. */
    private static void answer(HomeActivity home, int resultCode) {
        // Takes the request started for a result and delivers the chosen result code for it, with
        // no data.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(request.intent, resultCode, null);
    }
}
