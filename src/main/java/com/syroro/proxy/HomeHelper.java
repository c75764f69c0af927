/*
 * Static hooks that HomeActivity calls for work outside connecting. They post the session-time
 * notifications through a countdown listener, schedule a daily reminder alarm, run the upgrade
 * prompt, route drawer taps to their screens, and handle a user disconnect or a group with no
 * server. The activity sets inBackground as it pauses and resumes, and the notification code reads
 * that flag. onHomeStart must run before the countdown can trigger the notifications, because that
 * is where the listener is added.
 */
package com.syroro.proxy;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import com.syroro.proxy.activity.FeedbackActivity;
import com.syroro.proxy.common.appproxy.ProxyAppActivity;
import com.syroro.proxy.common.more.faq.FaqActivity;
import com.syroro.proxy.common.tool.AppPrefs;
import com.syroro.proxy.common.tool.update.AboutActivity;
import com.syroro.proxy.common.tool.update.InAppUpdater;
import com.syroro.proxy.constants.TimerPrefKeys;
import com.syroro.proxy.config.BuildInfo;
import com.syroro.proxy.drawer.DrawerItems;
import com.syroro.proxy.notify.NotifyHelper;
import com.syroro.proxy.receiver.TimeBroadcastReceiver;
import com.syroro.proxy.share.ShareActivity;
import com.syroro.proxy.support.util.ActivityLauncher;
import com.syroro.proxy.support.util.NotifyChecker;
import com.syroro.proxy.support.util.ToastUtils;
import com.syroro.proxy.timer.CountDownManager;
import com.syroro.proxy.timer.StopwatchManager;
import com.syroro.proxy.tool.FiveStarDialogFragment;
import com.syroro.proxy.version.VersionTracker;

/**
 * Home screen helper.
 */
public class HomeHelper {

    /**
     * The request code sent with the notification permission request; a result handler has to
     * match it to recognise this request.
     */
    private static final int NOTIFY_PERMISSION_REQUEST = 234;

    /**
     * True while HomeActivity is paused; the time notifications are posted only then.
     */
    public static boolean inBackground;

    /**
     * Five minutes in milliseconds (300,000).
     */
    private static final long FIVE_MINUTES = 5 * 60 * 1000L;

    /**
     * Keeps the stored total time less the stopwatch's count equal to what the countdown has left.
     * Posts "5 minutes left" when the countdown passes five minutes, and "stopped" when it ends
     * (HomeActivity then stops the VPN), while the app is in the background.
     */
    private static final CountDownManager.CountDownListener TIME_NOTICES = new CountDownManager.CountDownListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            // For example, with 10 minutes left and 2 minutes on the stopwatch, 12 minutes is
            // stored.
            AppPrefs.setTotalTime(millisUntilFinished + StopwatchManager.getInstance().getElapsed());
            // The window is one second wide, so the notice fires on a single tick. If ticks come
            // once a second, a tick at 299,500 ms falls within (299,000, 300,000] and posts, and
            // the next tick at 298,500 ms does not.
            if (inBackground && millisUntilFinished <= FIVE_MINUTES && millisUntilFinished > FIVE_MINUTES - 1000L) {
                NotifyHelper.showFiveMinLeftNotification();
            }
        }

        @Override
        public void onFinish() {
            // When the countdown ends nothing is left, so the total is only what the stopwatch has
            // counted.
            AppPrefs.setTotalTime(StopwatchManager.getInstance().getElapsed());
            if (inBackground) {
                NotifyHelper.showStopNotification(SyroRoApp.getAppContext());
            }
        }
    };

    /**
     * Stops the VPN at the user's request (from the summary screen); HomeActivity then resets to
     * disconnected instead of trying another server.
     */
    public static void disconnect(Activity activity) {
        // The flag is set before the stop request, so it is already in place when the service
        // reports that it has stopped.
        SyroRoApp.userStopped = true;
        ConnectionManager.stop();
    }

    /**
     * No server of the group could be used; HomeActivity has already reset to disconnected.
     */
    public static void onNoServer(Activity activity) {
        ToastUtils.showIn(activity, R.string.vpn_connected_failed_msg);
    }

    /**
     * Called before the region list opens from the home screen; nothing has to be prepared.
     */
    public static void onSelectSource() {
    }

    /**
     * HomeActivity passes the version code it runs as; nothing reads it.
     */
    public static void setLaunchFrom(int versionCode) {
    }

    /**
     * Whether HomeActivity leaves out its start-up VPN permission request. Nothing in the app turns
     * the request off, so it is always made.
     */
    public static boolean isVpnPrepareSkipped() {
        return false;
    }

    /**
     * Runs on every start of HomeActivity: watches the countdown for the time notifications and
     * (re)schedules the daily TimeBroadcastReceiver check, which reminds the user once a day has
     * passed since the app was last opened.
     */
    public static void onHomeStart(Activity activity) {
        // Runs on every start, so it relies on the countdown manager to cope with the same
        // listener being added more than once.
        CountDownManager.getInstance().addListener(TIME_NOTICES);
        Context app = activity.getApplicationContext();
        // The same action, request code 0 and FLAG_UPDATE_CURRENT match the PendingIntent of the
        // previous start. AlarmManager therefore replaces the earlier alarm instead of adding a
        // second one. Android 12 and later require a mutability flag, and FLAG_IMMUTABLE meets
        // that.
        Intent reminder = new Intent(app, TimeBroadcastReceiver.class).setAction(TimerPrefKeys.BEDTIME_DEMO_ACTION);
        PendingIntent operation = PendingIntent.getBroadcast(app, 0, reminder,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device, and an inexact alarm can be batched by the system. Because
        // each start moves the first trigger a full day past the present time, the reminder only
        // fires after a day without a start.
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, operation);
    }

    /**
     * The upgrade prompt: records the running version, and when an update downloaded earlier waits
     * to be installed, offers to install it.
     */
    public static void showUpgradeIfNeeded(Activity activity) {
        VersionTracker.checkUpgrade(BuildInfo.VERSION_CODE);
        InAppUpdater.getInstance().checkDownloadedUpdate(activity, AppUpdateManagerFactory.create(activity),
                activity.findViewById(android.R.id.content));
    }

    /**
     * Opens the screen of a drawer entry (a DrawerItems code); other codes do nothing. HomeActivity
     * closes the drawer itself, except for Rate, whose dialog shows over it.
     */
    public static void onDrawerItemClick(int drawerCode, Activity activity, DrawerLayout drawerLayout) {
        switch (drawerCode) {
            case DrawerItems.ITEM_APPS:
                ActivityLauncher.start(activity, ProxyAppActivity.class);
                break;
            case DrawerItems.ITEM_FEEDBACK:
                FeedbackActivity.start(activity);
                break;
            case DrawerItems.ITEM_RATE:
                // The activity must be a FragmentActivity to get the fragment manager; any other
                // Activity throws ClassCastException here.
                FiveStarDialogFragment.show(activity, ((FragmentActivity) activity).getSupportFragmentManager());
                break;
            case DrawerItems.ITEM_SHARE:
                ActivityLauncher.start(activity, ShareActivity.class);
                break;
            case DrawerItems.ITEM_FAQ:
                ActivityLauncher.start(activity, FaqActivity.class);
                break;
            case DrawerItems.ITEM_ABOUT:
                ActivityLauncher.start(activity, AboutActivity.class);
                break;
            case DrawerItems.ITEM_NOTIFY:
                turnOnNotifications(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for the notification permission where it is a runtime one and not yet granted;
     * otherwise opens the app's notification settings. HomeActivity checks again on resume.
     */
    private static void turnOnNotifications(Activity activity) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. On older versions, and once
        // the permission is granted, the settings screen is the only place to change it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !NotifyChecker.hasPermissions(activity, Manifest.permission.POST_NOTIFICATIONS)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFY_PERMISSION_REQUEST);
        } else {
            // EXTRA_APP_PACKAGE selects this app's own page in the system notification settings.
            activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
        }
    }
}
