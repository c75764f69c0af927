/*
 * Runs SplashActivity for a returning user whose VPN is up and checks the ad and navigation timing
 * by advancing the main looper's clock. A local socket gives the profile a reachable port. The
 * service is started against it, and the splash is created only once the awaited state equals
 * State.Connected.
 */
package com.syroro.proxy.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService.State;
import com.github.shadowsocks.database.Profile;
import com.syroro.proxy.HomeActivity;
import com.syroro.proxy.core.prefs.PreferenceStore;
import com.syroro.proxy.tool.SplashActivity;

import com.syroro.proxy.drawer.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

/**
 * The launch screen of a returning user while the VPN is up.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Test
    public void theSplashOfAConnectedUserReadiesTheAdsAndGoesOnToHomeAfterTheLaunchAd() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        // With this flag false, the test expects the splash to end at HomeActivity.
        PreferenceStore.put("sp_key_common_show_welcome_activity", false);
        // An empty JSON object applies the config with no fields set.
        AdManager.getInstance().applyConfig("{}");
        // A one-element array is used because the anonymous listener can capture only effectively
        // final locals but may still change an element.
        boolean[] interstitialReady = {false};
        AdManager.getInstance().setInterstitialListener(new AdStateListener() {
            @Override
            public void onLoaded() {
                interstitialReady[0] = true;
            }
        });
        // Port 0 lets the system pick a free port. The profile reads it through getLocalPort, and
        // the socket stays open for the whole test.
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            Profile profile = new Profile();
            profile.host = "127.0.0.1";
            profile.remotePort = server.getLocalPort();
            Core.startService(profile);
            Await.until(() -> Core.a.q() == State.Connected);

            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            // After one second of main-looper time the interstitial must have loaded with no
            // activity started yet. Three more seconds, four in all, must bring the start of
            // HomeActivity.
            idle(Duration.ofSeconds(1));
            assertTrue(interstitialReady[0]);
            assertNull(shadowOf(splash).getNextStartedActivity());

            idle(Duration.ofSeconds(3));
            assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
