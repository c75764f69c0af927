/*
 * Runs SplashActivity under Robolectric, advancing the main looper's clock by hand so that delayed
 * hand-offs fire on demand. With the consent key unset, the screen waits for the Start click,
 * which must store false and reach HomeActivity. With the key already false, HomeActivity follows
 * unattended. With the media permissions denied, the answer to the single request must lead on
 * exactly once, even when all three are denied.
 */
package com.syroro.proxy.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.syroro.proxy.HomeActivity;
import com.syroro.proxy.R;
import com.syroro.proxy.core.prefs.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * The launch screen: the first run waits for Start, a returning user goes on by itself; both end
 * on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashLaunchTest {
    private static final String CONSENT_KEY = "sp_key_common_show_welcome_activity";

    @Before
    public void grantMedia() {
        // Granted before every test so that setup raises no permission request; the last test
        // denies them again itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
    }

    @Test
    public void firstRunStartOpensHome() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Ten idle seconds with no start show that the first run waits for the click, not for a
        // timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertFalse(PreferenceStore.getBoolean(CONSENT_KEY, true));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returningUserGoesOnByItself() {
        // Written before setup, so the activity sees a returning user from its creation.
        PreferenceStore.put(CONSENT_KEY, false);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutMediaPermissionsOneRequestAsksForAllThreeAndItsAnswerGoesOnOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        PreferenceStore.put(CONSENT_KEY, false);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        // Robolectric only records the request, so its code and permissions are read back here to
        // answer it.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);
        // Loops until null, so every earlier start is dropped and the checks below see only what
        // the answer causes.
        while (shadowOf(splash).getNextStartedActivity() != null) {
            // drops the permission screen's start
        }
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Nothing answers a recorded request by itself, so the result is delivered by hand, with
        // all three denied.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // An empty queue after the one HomeActivity start shows that the answer led on only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
