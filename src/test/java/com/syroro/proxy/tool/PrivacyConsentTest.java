/*
 * Clicks through PrivacyPolicyActivity under Robolectric. Agreeing must clear the show-welcome
 * key, record an install time and hand over to WelcomeActivity while finishing. The privacy link's
 * intent, replayed into WebViewActivity, must make its WebView load the policy address.
 */
package com.syroro.proxy.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.syroro.proxy.R;
import com.syroro.proxy.common.webview.WebViewActivity;
import com.syroro.proxy.core.prefs.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The consent screen: agreeing and the privacy link.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    @Test
    public void agreeStoresConsentAndOpensWelcome() {
        // Read before setup, so any install time the click writes is at or after it, while the
        // default 0 fails the check.
        long before = System.currentTimeMillis();
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);

        activity.findViewById(R.id.btn_agree).performClick();

        // With default true, this passes only if the click really stored false.
        assertFalse(PreferenceStore.getBoolean("sp_key_common_show_welcome_activity", true));
        assertTrue(PreferenceStore.getLong("sp_key_install_time", 0L) >= before);
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyLinkOpensBrowserOnAddress() {
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);

        activity.findViewById(R.id.welcome_privacy).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        // Building WebViewActivity from the recorded intent checks the address where the page
        // loads it, not just what the intent carries.
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        WebView page = browser.findViewById(R.id.wv_common_webview_webview);
        assertEquals("https://policy.example/privacy", shadowOf(page).getLastLoadedUrl());
    }
}
