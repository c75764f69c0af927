/*
 * Checks the home screen's navigation drawer against a local config host started before each test
 * and stopped after it. Each row must either start its activity or, for the rating row, add a
 * FiveStarDialogFragment. The notification row, listed first while notifications are off, must
 * request POST_NOTIFICATIONS until it is granted and open the app's notification settings after.
 * Once notifications are on and the screen resumes, that row must be gone. row() waits through
 * Await until the list has bound the requested position.
 */
package com.syroro.proxy.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syroro.proxy.HomeActivity;
import com.syroro.proxy.R;
import com.syroro.proxy.activity.FeedbackActivity;
import com.syroro.proxy.common.appproxy.ProxyAppActivity;
import com.syroro.proxy.common.more.faq.FaqActivity;
import com.syroro.proxy.common.tool.update.AboutActivity;
import com.syroro.proxy.config.remote.LocalHosts;
import com.syroro.proxy.share.ShareActivity;
import com.syroro.proxy.tool.FiveStarDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import hosts.ConfigHost;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private ConfigHost host;

    /** The home screen fetches its server list from the config host stand-in. */
    @Before
    public void startConfigHost() throws Exception {
        host = LocalHosts.config(LocalHosts.DATA);
    }

    @After
    public void stopConfigHost() {
        host.stop();
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Indexed by drawer position. Notifications are not turned off here, so position 0 is the
        // apps row, as in the second test once notifications are on. null marks the rating row,
        // which adds a dialog fragment instead of starting an activity.
        Class<?>[] screens = {ProxyAppActivity.class, FeedbackActivity.class, null, ShareActivity.class,
                FaqActivity.class, AboutActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The empty loop drains the queue, so the check after the click reads only the start
            // that this click made.
            while (shadowOf(home).getNextStartedActivity() != null) {
                // drops what the home screen itself started
            }
            row(home, i).performClick();
            if (screens[i] == null) {
                // The fragment's commit is queued; executing it lets findFragmentByTag find the
                // dialog.
                home.getSupportFragmentManager().executePendingTransactions();
                assertNotNull(home.getSupportFragmentManager().findFragmentByTag(FiveStarDialogFragment.class.getSimpleName()));
            } else {
                assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void theNotificationItemAsksForThePermissionOrOpensTheSettings() {
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Turned off before the activity is built, so the drawer is first built with notifications
        // off.
        shadowOf(notifications).setNotificationsEnabled(false);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();

        TextView first = (TextView) row(home, 0).findViewById(R.id.tv_drawer_item);
        assertEquals(home.getString(R.string.drawer_notify), first.getText().toString());
        // A home screen opened again, with notifications still off, lists the item once.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // On a second screen, position 1 already holds the apps row: the notification row sits
        // only at position 0.
        TextView second = (TextView) row(again, 1).findViewById(R.id.tv_drawer_item);
        assertEquals(home.getString(R.string.drawer_apps_using_vpn), second.getText().toString());
        row(home, 0).performClick();
        // Without the permission, the click must request POST_NOTIFICATIONS.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(home).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // With the permission granted, the same row opens the app's notification settings instead.
        row(home, 0).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        shadowOf(notifications).setNotificationsEnabled(true);
        // Pausing and resuming is what the screen gets to see the change; the notification row
        // must then be gone, so the apps row moves up to position 0.
        controller.pause().resume();
        TextView apps = (TextView) row(home, 0).findViewById(R.id.tv_drawer_item);
        assertEquals(home.getString(R.string.drawer_apps_using_vpn), apps.getText().toString());
    }

    private static View row(HomeActivity home, int position) {
        RecyclerView rows = home.findViewById(R.id.rl_drawer_list);
        // Rows can be bound only after background work has posted back, so the looper runs until
        // this position has a holder.
        Await.until(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
