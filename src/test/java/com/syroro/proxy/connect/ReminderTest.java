/*
 * Checks that the daily check fires a reminder only once the stored app-open time is more than a
 * day old. The home screen is set up so that it schedules an alarm. The test then rewrites the
 * open time in PreferenceStore and fires that alarm's PendingIntent by hand, first with a time 23
 * hours old and then 25 hours old, counting the notifications after each run.
 */
package com.syroro.proxy.connect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.syroro.proxy.HomeActivity;
import com.syroro.proxy.R;
import com.syroro.proxy.config.constants.PrefKeyBuilder;
import com.syroro.proxy.constants.TimerPrefKeys;
import com.syroro.proxy.core.prefs.PreferenceStore;
import com.syroro.proxy.notify.NotifyHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

import flags.store.FlagStore;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void theDailyCheckRemindsOnceADayHasPassedSinceTheAppWasOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the activity is built, so that setup already sees the flag.
        FlagStore.set("is_finish_connect_action");
        Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The alarm that setup scheduled; sending its operation stands in for the clock reaching
        // it.
        ShadowAlarmManager.ScheduledAlarm check = alarms.getNextScheduledAlarm();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // The key is built with PrefKeyBuilder, so the check reads the value written here.
        String openTime = PrefKeyBuilder.concatKeys(PrefKeyBuilder.SP_TIME_PREFIX, TimerPrefKeys.OPEN_APP_TIME);
        // 23 hours ago is under a day, so the check must post nothing.
        PreferenceStore.putLong(openTime, System.currentTimeMillis() - Duration.ofHours(23).toMillis());
        check.operation.send();
        Home.idle(Duration.ofMillis(10));
        assertEquals(0, shadowOf(notifications).size());

        // 25 hours ago is past a day, so the same alarm sent again must post notification
        // NOTIFY_ID with the notify_24 title.
        PreferenceStore.putLong(openTime, System.currentTimeMillis() - Duration.ofHours(25).toMillis());
        check.operation.send();
        Home.idle(Duration.ofMillis(10));
        Notification reminder = shadowOf(notifications).getNotification(NotifyHelper.NOTIFY_ID);
        assertEquals(app.getString(R.string.notify_24_title), reminder.extras.getString(Notification.EXTRA_TITLE));
    }
}
