/*
 * Checks the countdown that limits a connection. With the home screen in the background, the
 * countdown warns five minutes before the end and stops the VPN at zero. A timer that has run out
 * reports zero and is no longer running. Notification titles are read from the one posted under
 * NotifyHelper.NOTIFY_ID.
 */
package com.syroro.proxy.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService.State;
import com.syroro.proxy.HomeActivity;
import com.syroro.proxy.R;
import com.syroro.proxy.notify.NotifyHelper;
import com.syroro.proxy.timer.CountDownManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    @Test
    public void inTheBackgroundTheCountdownWarnsFiveMinutesAheadAndStopsTheVpnAtZero() throws Exception {
        try (ServerSocket server = Home.listen()) {
            // Pausing puts the home screen in the background, where the warnings arrive as
            // notifications.
            HomeActivity home = Home.connected(server).pause().get();

            // The free hour counts down from the connected look, a second ago.
            Home.idle(Duration.ofMinutes(55));
            assertEquals(home.getString(R.string.notification_five_min_left_title), shownTitle(home));
            // The five-minute warning leaves the connection up.
            assertEquals(State.Connected, Core.a.q());
            // The last five minutes run out, and the test waits for Stopped before checking the
            // stop notification.
            Home.idle(Duration.ofMinutes(5));
            Home.await(State.Stopped);
            assertEquals(home.getString(R.string.notification_stop_title), shownTitle(home));
        }
    }

    @Test
    public void aCountdownThatRanOutIsNoLongerRunning() {
        CountDownManager countdown = CountDownManager.getInstance();
        // A 2000 ms timer; three seconds of looper time take it one second past zero.
        countdown.createTimer(2000);
        countdown.start();
        Home.idle(Duration.ofSeconds(3));
        assertEquals(0, countdown.getRemainingMillis());
        assertFalse(countdown.isRunning());
    }

    private static String shownTitle(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = Shadows.shadowOf(manager).getNotification(NotifyHelper.NOTIFY_ID);
        // Returns null when nothing is posted under that id, so a missing notification fails the
        // equality check instead of throwing.
        return notification == null ? null : notification.extras.getString(Notification.EXTRA_TITLE);
    }
}
