/*
 * Points HttpsTester at a closed local port through a system property, so the check after
 * connecting fails. The test expects that failure to stop the VPN and show a ConfirmDialog. The
 * dialog's positive button should find no server left, show a failure toast, and stay Stopped. The
 * property is process-wide, so it is cleared after each test.
 */
package com.syroro.proxy.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService.State;
import com.github.shadowsocks.net.HttpsTester;
import com.syroro.proxy.HomeActivity;
import com.syroro.proxy.R;
import com.syroro.proxy.dialog.ConfirmDialog;
import com.syroro.proxy.drawer.Await;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NetworkCheckTest {

    @After
    public void unset() {
        // Clearing the property lets later tests run the check against its default address.
        System.clearProperty(HttpsTester.URL_PROPERTY);
    }

    @Test
    public void aFailedCheckStopsTheVpnAndOffersTryAgainWhichFindsNoServerLeft() throws Exception {
        try (ServerSocket closed = Home.listen()) {
            // The port is closed when the try block ends, so the check's request is refused.
            System.setProperty(HttpsTester.URL_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/generate_204");
        }
        try (ServerSocket server = Home.listen()) {
            Home.serve(Home.server("127.0.0.1", server.getLocalPort()));
            HomeActivity home = Home.connect().get();
            Home.await(State.Connected);
            Home.idle(Duration.ofSeconds(2));
            // Polls until the latest dialog is the ConfirmDialog, which shows only after the
            // failed check.
            Await.until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

            Dialog failed = ShadowDialog.getLatestDialog();
            assertTrue(failed.isShowing());
            assertEquals(State.Stopped, Core.a.q());
            // The group's only server failed the check: trying again finds none left.
            failed.findViewById(R.id.dialog_positive).performClick();
            Home.idle(Duration.ofSeconds(1));
            // The toast shows the failure message, and the state stays Stopped.
            assertEquals(home.getString(R.string.vpn_connected_failed_msg), ShadowToast.getTextOfLatestToast());
            assertEquals(State.Stopped, Core.a.q());
        }
    }
}
