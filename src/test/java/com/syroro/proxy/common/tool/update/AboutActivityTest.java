/*
 * Taps the update check on AboutActivity and reads the toast and snackbar that follow.
 * AppUpdateManagerFactory.setOfferedVersionCode decides whether an update is offered. The main
 * looper is idled after each tap so posted results arrive before the checks.
 */
package com.syroro.proxy.common.tool.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.syroro.proxy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @After
    public void offerNothing() {
        // The offered code is a static setting. It is reset to 0 after every test so the next one
        // starts, like the first test, with no offer.
        AppUpdateManagerFactory.setOfferedVersionCode(0);
    }

    @Test
    public void theUpdateCheckReportsNoUpdate() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        screen.findViewById(R.id.about_check_for_updates_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.activity_about_update_no_new_version), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOfferedUpdateDownloadsAndOffersItsInstall() {
        // Set before the screen is built, so the check started by the tap sees the offer. It must
        // lead to the start-download toast and then the snackbar announcing the finished download.
        AppUpdateManagerFactory.setOfferedVersionCode(100008);
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        screen.findViewById(R.id.about_check_for_updates_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.activity_about_update_start_download), ShadowToast.getTextOfLatestToast());
        TextView prompt = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("An update has just been downloaded.", prompt.getText().toString());
    }
}
