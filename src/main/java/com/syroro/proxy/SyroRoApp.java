/*
 * Process start runs onCreate once. It sets instance first, then the key-value store, analytics,
 * attribution and the launch ad load. A foreground listener notes each trip to the background;
 * after a long enough absence it reopens the launcher activity over the current screen with
 * hotLaunch set, and the hot-start flags then pass from the splash to the home screen as their
 * comments describe. While the session countdown runs, leaving the app stores the remaining time
 * as the total and restarts the stopwatch from zero. stopStopwatch later takes the time spent away
 * off that total.
 */
package com.syroro.proxy;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.facebook.FacebookSdk;
import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.syroro.proxy.ads.AdLoader;
import com.syroro.proxy.base.app.BaseApplication;
import com.syroro.proxy.common.tool.AppPrefs;
import com.syroro.proxy.common.tool.installref.InstallRefManager;
import com.syroro.proxy.config.analytics.AnalyticsTracker;
import com.syroro.proxy.config.constants.AppInfo;
import com.syroro.proxy.lifecycle.ForegroundMonitor;
import com.syroro.proxy.lifecycle.LeaveAppTracker;
import com.syroro.proxy.timer.CountDownManager;
import com.syroro.proxy.timer.StopwatchManager;
import com.tencent.mmkv.MMKV;

/**
 * The application. It starts the stores and SDKs the screens rely on, holds the process-wide
 * flags and the binding to the VPN service, and turns a return from the background into a hot
 * start: the splash over the current screen, then the home screen's hot-start flow.
 */
public class SyroRoApp extends BaseApplication {

    /**
     * Null until onCreate runs.
     */
    private static SyroRoApp instance;

    /** Set when the hot re-entry splash finishes; the home screen runs its hot-start flow and clears it. */
    public static boolean hotStart;
    /** Set by a return from the background; the hot re-entry splash clears it and sets hotStart. */
    public static boolean hotLaunch;
    /** Set by the splash when the home screen should show an ad. */
    public static boolean showAdOnHome;
    /**
     * Set by HomeHelper.disconnect when the user stops the VPN.
     */
    public static boolean userStopped;
    public static boolean adClicked;
    public static boolean adOpened;

    /** The binding to the VPN service. */
    public static final ShadowsocksConnection connection = new ShadowsocksConnection();

    public static SyroRoApp getInstance() {
        return instance;
    }

    /**
     * Builds the ad SDK config from the app id in the string resources.
     */
    public static PAGConfig buildPangleConfig(Context context) {
        return new PAGConfig.Builder().appId(context.getString(R.string.pangle_app_id)).build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Throwable is caught because a missing native library surfaces as an Error, such as
        // UnsatisfiedLinkError, which a catch of Exception would let through.
        try {
            MMKV.initialize(this);
        } catch (Throwable t) {
            // Without its native library MMKV stays unset, and MMKVStore answers its defaults.
        }
        AnalyticsTracker.getInstance(this);
        FacebookSdk.sdkInitialize(this);
        AdjustConfig adjustConfig = new AdjustConfig(this, AppInfo.INSTALL_SECRET, AdjustConfig.ENVIRONMENT_PRODUCTION);
        // Attribution changes go to InstallRefManager.
        adjustConfig.setOnAttributionChangedListener(InstallRefManager.getInstance()::onAttributionChanged);
        Adjust.onCreate(adjustConfig);
        // Starts loading the launch ad now, so it can be ready when the splash asks for it.
        AdLoader.getInstance().load();
        ForegroundMonitor.register(this, new ForegroundMonitor.ForegroundListener() {
            // True from onBackground until the next onForeground. It starts false, so the first
            // activity of a cold start never counts as a return.
            private boolean left;

            @Override
            public void onForeground(Activity activity) {
                // The component of the launcher intent, which is the splash.
                ComponentName splash = getPackageManager().getLaunchIntentForPackage(getPackageName()).getComponent();
                // A return that already lands on the splash is not redirected, so the splash is
                // never started on top of itself.
                if (left && LeaveAppTracker.isLongLeave() && !activity.getComponentName().equals(splash)) {
                    hotLaunch = true;
                    activity.startActivity(new Intent().setComponent(splash));
                }
                // Reset on every foreground, so only a real trip to the background can set up the
                // next hot launch.
                left = false;
            }

            @Override
            public void onBackground() {
                left = true;
                LeaveAppTracker.recordLeaveTime();
                // While the session countdown runs, the time away is counted from what is left now.
                if (CountDownManager.getInstance().isRunning()) {
                    StopwatchManager.getInstance().stop();
                    AppPrefs.setTotalTime(CountDownManager.getInstance().getRemainingMillis());
                    StopwatchManager.getInstance().start();
                }
            }
        });
    }

    /**
     * Stops the stopwatch; the time it counted is taken off the stored total time.
     */
    public void stopStopwatch() {
        StopwatchManager stopwatch = StopwatchManager.getInstance();
        // The elapsed time is read before stop, so the deduction uses the stopwatch's count before
        // it stops.
        AppPrefs.setTotalTime(AppPrefs.getTotalTime() - stopwatch.getElapsedMillis());
        stopwatch.stop();
    }

    /**
     * Stops the stopwatch and drops the time it counted.
     */
    public void resetStopwatch() {
        // Unlike stopStopwatch, this leaves the stored total time as it is.
        StopwatchManager.getInstance().stop();
    }
}
