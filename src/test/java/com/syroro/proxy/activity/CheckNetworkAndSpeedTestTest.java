/*
 * Opens the speed test and network check screens with Robolectric and waits for their result text
 * to leave the loading string. It then checks what each screen reports about the current server.
 * The ping succeeds only where a socket is listening at that server's host and port.
 */
package com.syroro.proxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.github.shadowsocks.database.Profile;
import com.syroro.proxy.R;
import com.syroro.proxy.drawer.Await;
import com.syroro.proxy.regions.ServerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class CheckNetworkAndSpeedTestTest {

    @Test
    public void theSpeedTestReportsThePingOfTheCurrentServer() throws Exception {
        Profile server = ServerHelper.getCurrentGroup().servers.get(0);
        // A listening socket at the first server of the current group lets the ping connect.
        // try-with-resources closes it after the check.
        try (ServerSocket listening = new ServerSocket(server.remotePort, 50, InetAddress.getByName(server.host))) {
            String result = resultOf(SpeedTestActivity.class);
            // (?s) lets the dot match line breaks, so the text may span several lines as long as
            // it ends in a space, digits and " ms", as in "... 42 ms".
            assertTrue(result, result.matches("(?s).* \\d+ ms"));
        }
    }

    @Test
    public void theNetworkCheckReportsTheNetworkTheVpnAndAnUnreachableServer() {
        // Nothing listens on the server's port here, so the expected text has the ping_failed
        // string, the Idle state and the automatic region.
        String result = resultOf(CheckNetworkActivity.class);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.check_network_result, context.getString(R.string.network_on), "Idle",
                context.getString(R.string.region_auto), context.getString(R.string.ping_failed)), result);
    }

    private static String resultOf(Class<? extends Activity> screenClass) {
        Activity screen = Robolectric.buildActivity(screenClass,
                new Intent().putExtra("extra_from_home", true)).setup().get();
        TextView result = screen.findViewById(R.id.tv_check_result);
        // The check is still running when setup returns. The view shows the loading string until
        // the result is written.
        Await.until(() -> !result.getText().toString().equals(screen.getString(R.string.loading)));
        return result.getText().toString();
    }
}
