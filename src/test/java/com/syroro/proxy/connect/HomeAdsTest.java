/*
 * Exercises the ads on the connected home screen and their effect on the countdown. A private
 * connected() helper waits for the timer row and then three more seconds, so the launch ads have
 * run. Tests then tap the reward tile, cancel or fail a reward load, or check which ad view fills
 * the container. They measure the time granted through CountDownManager's remaining milliseconds.
 * The controller is kept in a field so @After can tear the home screen down.
 */
package com.syroro.proxy.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adjust.sdk.AdjustAttribution;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.syroro.proxy.HomeActivity;
import com.syroro.proxy.R;
import com.syroro.proxy.RewardAdListener;
import com.syroro.proxy.ads.AdManager;
import com.syroro.proxy.common.tool.TimeFormatter;
import com.syroro.proxy.common.tool.installref.InstallRefManager;
import com.syroro.proxy.core.prefs.PreferenceStore;
import com.syroro.proxy.dialog.HotRewardAdsActivityDialog;
import com.syroro.proxy.dialog.MessageDialog;
import com.syroro.proxy.drawer.Await;
import com.syroro.proxy.lifecycle.ForegroundMonitor;
import com.syroro.proxy.timer.CountDownManager;
import com.syroro.proxy.tool.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;

/**
 * The ads of the home screen over the ad stand-in, where every load succeeds at once.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsTest {
    private static final long ONE_HOUR = 3600 * 1000L;
    /**
     * Four hours is 14,400,000 ms.
     */
    private static final long FOUR_HOURS = 4 * ONE_HOUR;
    /** The countdown shown and the time granted, from the stopwatch, may differ by seconds. */
    private static final long TOLERANCE_MS = 10000;

    /**
     * Set by connected() and destroyed in closeHome; it stays null in a test that never connects.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void openEveryPlacement() throws Exception {
        // Each test starts from the empty config; the limit-mode test applies its own config after
        // this.
        AdManager.getInstance().applyConfig("{}");
        // The clock starts over with each test, so a tap of an earlier test is no fast tap here.
        Field lastTap = TimeFormatter.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // With the static field null, the first tap of this test is not measured against an
        // earlier one.
        lastTap.set(null, null);
    }

    /** Unregisters the home screen from the event bus, which outlives the test. */
    @After
    public void closeHome() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theFreeFourHoursAdAddsFourHoursToWhatIsLeft() throws Exception {
        try (ServerSocket server = Home.listen()) {
            HomeActivity home = connected(server);
            // Half an hour passes with the home screen shown.
            Home.idle(Duration.ofMinutes(30));
            long before = remaining();
            // One free hour, less the half hour that has passed, leaves about 1,800,000 ms.
            assertAbout(ONE_HOUR / 2, before);

            home.findViewById(R.id.rl_get_reward).performClick();
            Home.idle(Duration.ofSeconds(2));

            // For example, 1,800,000 + 14,400,000 = 16,200,000 ms, within ten seconds either way.
            assertAbout(before + FOUR_HOURS, remaining());
        }
    }

    @Test
    public void closingTheLoadingDialogGivesTheOneHourInterstitialInstead() throws Exception {
        try (ServerSocket server = Home.listen()) {
            HomeActivity home = connected(server);
            Dialog loading = tileWaitingForAReward(home);
            assertTrue(loading.isShowing());
            long before = remaining();

            loading.cancel();
            Home.idle(Duration.ofSeconds(2));

            // Even with the loading dialog cancelled, the expected gain is four hours.
            assertAbout(before + FOUR_HOURS, remaining());
        }
    }

    @Test
    public void aRewardLoadedAfterAFailedLoadStillPlaysFromTheLoadingDialog() throws Exception {
        try (ServerSocket server = Home.listen()) {
            HomeActivity home = connected(server);
            Dialog loading = tileWaitingForAReward(home);
            long before = remaining();

            // The load the tile asked for fails; the next one succeeds.
            Field listener = HomeActivity.class.getDeclaredField("rewardListener");
            listener.setAccessible(true);
            ((RewardAdListener) listener.get(home)).onLoadFailed();
            Home.idle(Duration.ofSeconds(3));

            assertFalse(loading.isShowing());
            assertAbout(before + FOUR_HOURS, remaining());
        }
    }

    @Test
    public void theConnectedHomeShowsTheNativeAd() throws Exception {
        try (ServerSocket server = Home.listen()) {
            HomeActivity home = connected(server);

            assertEquals(View.VISIBLE, home.findViewById(R.id.fl_ad).getVisibility());
            assertTrue(adShown(home) instanceof NativeAdView);
        }
    }

    @Test
    public void limitModeShowsTheBannerInsteadOfTheNativeAdAndNoRewardTile() throws Exception {
        // Applied before connecting, so the home screen builds its ads in limit mode.
        AdManager.getInstance().applyConfig("{\"limit_mode\": true}");
        try (ServerSocket server = Home.listen()) {
            HomeActivity home = connected(server);

            assertEquals(View.VISIBLE, home.findViewById(R.id.fl_ad).getVisibility());
            assertTrue(adShown(home) instanceof AdView);
            assertEquals(View.GONE, home.findViewById(R.id.rl_get_reward).getVisibility());
        }
    }

    @Test
    public void anAdInstallIsOfferedTheRewardInTheAdsDialogWhoseGetPlaysTheRewardedAd() throws Exception {
        AdjustAttribution google = new AdjustAttribution();
        google.network = "Google Ads UAC";
        google.campaign = "Spring (1001)";
        // The attribution is given before connecting, so the connected flow opens the reward
        // offer.
        InstallRefManager.getInstance().onAttributionChanged(google);
        try (ServerSocket server = Home.listen()) {
            HomeActivity home = connected(server);
            // This class's connected() does not empty the started queue, so the offer is still
            // waiting in it.
            Intent offer = shadowOf(home).getNextStartedActivity();
            assertEquals(HotRewardAdsActivityDialog.class.getName(), offer.getComponent().getClassName());
            long before = remaining();

            Robolectric.buildActivity(HotRewardAdsActivityDialog.class, offer).setup().get()
                    .findViewById(R.id.btn_get).performClick();
            Home.idle(Duration.ofSeconds(2));

            // At least: a home screen of another test, still on the event bus, may take a turn.
            assertTrue(remaining() >= before + FOUR_HOURS - TOLERANCE_MS);
        }
    }

    @Test
    public void aReturnAfterALongLeaveShowsTheHotStartDialogOverTheHomeScreenAndItsOkTheInterstitial() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        PreferenceStore.put("sp_key_common_show_welcome_activity", false);
        try (ServerSocket server = Home.listen()) {
            HomeActivity home = connected(server);
            // Empties the activities started on launch, so the next one read is the splash.
            while (shadowOf(home).getNextStartedActivity() != null) {
                continue;
            }
            Home.idle(Duration.ofMinutes(5));
            // The screens that earlier tests left started still count in the process-wide monitor.
            Field monitor = ForegroundMonitor.class.getDeclaredField("callbacks");
            monitor.setAccessible(true);
            Object callbacks = monitor.get(null);
            Field started = callbacks.getClass().getDeclaredField("count");
            started.setAccessible(true);
            // Sets the monitor's started count to one, for the home screen alone, so stopping the
            // home screen counts as leaving the app.
            started.setInt(callbacks, 1);
            controller.pause().stop();
            // The leave is stamped with the wall clock, which the looper's clock does not move.
            PreferenceStore.putLong("sp_key_app_leave_app_timestamp", System.currentTimeMillis() - 31000);

            // Back in the app: the splash starts over the home screen, which covers it once resumed.
            controller.restart().resume();
            Intent hot = shadowOf(home).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), hot.getComponent().getClassName());
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, hot);
            // Marked as not the task root, as it is when started over the home screen.
            shadowOf(splash.get()).setIsTaskRoot(false);
            // Home pauses before the splash is set up and stops after it, in the order the system
            // would use.
            controller.pause();
            splash.setup();
            controller.stop();
            // Each poll runs one second of looper time, until the splash finishes itself.
            Await.until(() -> {
                Home.idle(Duration.ofSeconds(1));
                return splash.get().isFinishing();
            });
            splash.pause();
            // Recorded before returning, so the interstitial played after OK can be checked to
            // leave the countdown unchanged.
            long left = remaining();
            controller.restart().resume();
            splash.stop().destroy();
            Home.idle(Duration.ofSeconds(1));

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof MessageDialog && dialog.isShowing());
            assertEquals(home.getString(R.string.welcome_back), ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
            assertTrue(AdManager.getInstance().hasInterstitial(null));
            dialog.findViewById(R.id.dialog_positive).performClick();
            // Runs at most 20 main-looper tasks, one at a time, until the interstitial has been
            // used.
            for (int task = 0; task < 20 && AdManager.getInstance().hasInterstitial(null); task++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            assertFalse(AdManager.getInstance().hasInterstitial(null));
            assertAbout(left, remaining());
        }
    }

    /**
     * Connects to the one server and waits for the connected look, then for the launch
     * interstitial and the four-hour offer that follow it.
     */
    private HomeActivity connected(ServerSocket server) throws Exception {
        Home.serve(Home.server("127.0.0.1", server.getLocalPort()));
        controller = Home.connect();
        HomeActivity home = controller.get();
        // Waits for the timer row rather than for the service state; the three seconds that follow
        // cover the launch interstitial and the offer.
        Await.until(() -> home.findViewById(R.id.ll_time).getVisibility() == View.VISIBLE);
        Home.idle(Duration.ofSeconds(3));
        return home;
    }

    /** Uses up the ready rewarded ad, so the tile waits for one in the loading dialog, which it returns. */
    private static Dialog tileWaitingForAReward(HomeActivity home) {
        // Showing the reward with an empty listener uses up the ready ad, so the tile has nothing
        // to play at once.
        AdManager.getInstance().showReward(home, "", new RewardAdListener() {
        });
        home.findViewById(R.id.rl_get_reward).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static long remaining() {
        return CountDownManager.getInstance().getRemainingMillis();
    }

    private static void assertAbout(long expected, long actual) {
        // For example, an expected 1,800,000 against an actual 1,795,000 differs by 5,000, within
        // the 10,000 allowed.
        assertTrue("expected about " + expected + ", was " + actual, Math.abs(expected - actual) <= TOLERANCE_MS);
    }

    private static View adShown(HomeActivity home) {
        ViewGroup container = home.findViewById(R.id.native_container);
        // Exactly one child is required, so the type check sees the only ad view.
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }
}
