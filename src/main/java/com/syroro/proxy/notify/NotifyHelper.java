/*
 * Posts the app's notifications on one high-importance channel, all under NOTIFY_ID, so each new
 * one replaces whatever is showing. Each show method creates or updates the channel on Android O
 * and above, sets high priority, and fills title and text from string resources. Each also
 * attaches a PendingIntent that opens HomeActivity. The stop and five-minute notifications first
 * cancel the current one and add the launcher icon as a large icon. A notify_key extra is passed
 * to HomeActivity: showStopNotification uses 3, showNotification uses the caller's value, and the
 * five-minute notification sets none.
 */
package com.syroro.proxy.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.syroro.proxy.HomeActivity;
import com.syroro.proxy.R;
import com.syroro.proxy.SyroRoApp;
import com.syroro.proxy.common.tool.AppPrefs;
import com.syroro.proxy.tool.BitmapUtils;

public class NotifyHelper {
  public static final String NOTIFY_TAG = "NotifyManager";
  public static final int NOTIFY_ID = 100;
  public static final String CHANNEL_DESCRIPTION = "this is Unblock VPN Channel";
  /**
   * Android keys channels by this string; creating a channel with the same ID again updates its
   * name and description but keeps the user's importance settings.
   */
  public static final String CHANNEL_ID = "Unblock VPN Channel id";
  public static final String CHANNEL_NAME = "Unblock VPN Channel";

  /**
   * The request code becomes the notify_key extra read by HomeActivity.
   */
  private static Intent createHomeIntent(Context context, int requestCode) {
    Intent intent = new Intent(context, HomeActivity.class);
    intent.putExtra("notify_key", requestCode);
    return intent;
  }

  public static void cancelNotification() {
    // Uses the application context, so it can be called without a Context argument.
    Context app = SyroRoApp.getAppContext();
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // getSystemService may return null; in that case nothing is cancelled.
    if (nm != null) {
      nm.cancel(NOTIFY_ID);
    }
  }

  public static void showStopNotification(Context ctx) {
    // Clears any earlier NOTIFY_ID notification before posting the new one.
    cancelNotification();
    Context context = ctx.getApplicationContext();
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID);
    // NotificationChannel exists only from API 26; creating an existing channel again does no
    // harm.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
      notificationChannel.setDescription(CHANNEL_DESCRIPTION);

      notificationManager.createNotificationChannel(notificationChannel);

      notification.setChannelId(CHANNEL_ID);
    }
    // Both constants have the same value; priority only takes effect below Android O, where
    // channels do not exist.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      notification.setPriority(NotificationCompat.PRIORITY_HIGH);
    } else {
      notification.setPriority(Notification.PRIORITY_HIGH);
    }

    Drawable appIcon = context.getResources().getDrawable(R.mipmap.ic_launcher, null);
    // The drawable is converted because setLargeIcon takes a Bitmap here; a null result leaves the
    // large icon unset.
    Bitmap largeIcon = BitmapUtils.drawableToBitmap(appIcon);
    if (largeIcon != null) {
      notification.setLargeIcon(largeIcon);
    }

    Intent intent = new Intent(context, HomeActivity.class);
    intent.putExtra("notify_key", 3);
    // All three methods use request code 0 for a HomeActivity intent, and extras do not make
    // PendingIntents distinct, so FLAG_CANCEL_CURRENT makes the newest extras the ones delivered.
    // A mutability flag is required from Android 12.
    PendingIntent pendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    // setAutoCancel removes the notification when it is tapped; the full-screen intent reuses the
    // same PendingIntent as the content tap.
    notification
      .setSmallIcon(R.mipmap.ic_notify)
      .setWhen(System.currentTimeMillis())
      .setContentTitle(context.getString(R.string.notification_stop_title))
      .setContentText(context.getString(R.string.notification_stop_content))
      .setContentIntent(pendingIntent)
      .setFullScreenIntent(pendingIntent, true)
      .setOngoing(true)
      .setAutoCancel(true);
    notificationManager.notify(NOTIFY_ID, notification.build());
  }

  public static void showFiveMinLeftNotification() {
    cancelNotification();
    // The shown flag is stored before building, so it stays set even if a later step throws.
    AppPrefs.setNotifyShown(true);
    Context context = SyroRoApp.getAppContext();
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    NotificationCompat.Builder notification = new NotificationCompat.Builder(context.getApplicationContext(), CHANNEL_ID);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
      notificationChannel.setDescription(CHANNEL_DESCRIPTION);

      notificationManager.createNotificationChannel(notificationChannel);

      notification.setChannelId(CHANNEL_ID);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      notification.setPriority(NotificationCompat.PRIORITY_HIGH);
    } else {
      notification.setPriority(Notification.PRIORITY_HIGH);
    }

    Drawable appIcon = context.getResources().getDrawable(R.mipmap.ic_launcher, null);
    Bitmap largeIcon = BitmapUtils.drawableToBitmap(appIcon);

    Intent homeIntent = new Intent(context, HomeActivity.class);
    // REORDER_TO_FRONT brings an existing HomeActivity forward instead of starting another; this
    // intent carries no notify_key extra.
    homeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    PendingIntent actionIntent =
            PendingIntent.getActivity(context, 0, homeIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    notification
      .setSmallIcon(R.mipmap.ic_notify)
      .setContentTitle(context.getString(R.string.notification_five_min_left_title))
      .setContentText(context.getString(R.string.notification_five_min_left_content))
      .setWhen(System.currentTimeMillis())
      .setContentIntent(actionIntent)
      .setOngoing(true)
      .setFullScreenIntent(actionIntent, true);
    // Added only when the launcher drawable converted to a Bitmap.
    if (largeIcon != null) {
      notification.setLargeIcon(largeIcon);
    }

    notificationManager.notify(NOTIFY_ID, notification.build());
  }

  /**
   * title and content are string resource IDs; notifyType is passed to HomeActivity as the
   * "notify_key" extra.
   */
  public static void showNotification(Context context, int title, int content, int notifyType) {
    // Unlike the other two methods, this one does not cancel first; posting with the same
    // NOTIFY_ID still replaces the earlier notification.
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
      notificationChannel.setDescription(CHANNEL_DESCRIPTION);

      notificationManager.createNotificationChannel(notificationChannel);

      notification.setChannelId(CHANNEL_ID);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      notification.setPriority(NotificationCompat.PRIORITY_HIGH);
    } else {
      notification.setPriority(Notification.PRIORITY_HIGH);
    }

    notification
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle(context.getString(title))
        .setContentText(context.getString(content))
        .setWhen(System.currentTimeMillis())
        .setOngoing(true)
        .setAutoCancel(true);

    // Built with the caller's notifyType as the extra, under the same shared request code 0.
    PendingIntent intent = PendingIntent
        .getActivity(context, 0,
            createHomeIntent(context, notifyType),
            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    notification.setContentIntent(intent);

    if (notificationManager != null) {
      notificationManager.notify(NOTIFY_ID, notification.build());
    }
  }
}
