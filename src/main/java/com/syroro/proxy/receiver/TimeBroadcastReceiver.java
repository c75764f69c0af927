/*
 * On each broadcast, posts a reminder notification when notifications are allowed and at least a
 * day has passed since the stored open-app time. It then saves the current time, so the next
 * reminder waits another day.
 */
package com.syroro.proxy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syroro.proxy.R;
import com.syroro.proxy.core.prefs.PreferenceStore;
import com.syroro.proxy.support.util.NotifyChecker;
import com.syroro.proxy.common.tool.TimeFormatter;
import com.syroro.proxy.config.constants.PrefKeyBuilder;
import com.syroro.proxy.notify.NotifyHelper;
import com.syroro.proxy.constants.TimerPrefKeys;

public class TimeBroadcastReceiver extends BroadcastReceiver {
  public static final String TAG = TimeBroadcastReceiver.class.getSimpleName();

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!NotifyChecker.isAllowed(context)) {
      return;
    }
    // Reads the time saved under the prefixed key; if nothing was saved, 0 is used as the start
    // time.
    long openAppTime = PreferenceStore.getLong(PrefKeyBuilder.concatKeys(PrefKeyBuilder.SP_TIME_PREFIX, TimerPrefKeys.OPEN_APP_TIME), 0L);

    if (TimeFormatter.daysSince(openAppTime) < 1) {
      return;
    }
    // Type 1 is passed on to HomeActivity as the notify_key extra.
    NotifyHelper.showNotification(context, R.string.notify_24_title, R.string.notify_24_value, 1);
    // Saving the current time after posting starts the next one-day wait from this reminder.
    PreferenceStore.putLong(PrefKeyBuilder.concatKeys(PrefKeyBuilder.SP_TIME_PREFIX, TimerPrefKeys.OPEN_APP_TIME), System.currentTimeMillis());
  }
}
