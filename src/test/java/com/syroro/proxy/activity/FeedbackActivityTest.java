/*
 * Types feedback into the screen, sends it through the options menu item Menu.FIRST, and checks
 * both what reaches the API server and what the screen shows. A fresh ApiHost is started before
 * each test on the port of ApiUrls.BASE_API_URL and stopped after it, so each test sees only its
 * own requests.
 */
package com.syroro.proxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import com.syroro.proxy.R;
import com.syroro.proxy.config.remote.LocalHosts;
import com.syroro.proxy.drawer.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hosts.ApiHost;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private ApiHost api;
    private FeedbackActivity screen;

    @Before
    public void openScreen() throws Exception {
        api = LocalHosts.api();
        screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void feedbackReachesTheApiServer() {
        send("The app crashes on start");

        // The recorded requests are read only once the screen is finishing, which the test takes
        // as the end of the send.
        Await.until(screen::isFinishing);
        assertEquals(1, api.getReceived().size());
        assertEquals("/v1/feedback", api.getReceived().get(0).path);
        assertTrue(api.getReceived().get(0).body.contains("\"content\":\"The app crashes on start\""));
        assertEquals(screen.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankFeedbackIsRefused() {
        // Three spaces count as blank. The refusal toast is checked right after the click with no
        // wait, and no request may be recorded.
        send("   ");

        assertEquals(screen.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(api.getReceived().isEmpty());
    }

    private void send(String text) {
        EditText content = screen.findViewById(R.id.content_feedback_editText);
        content.setText(text);
        // The counter shows the typed length out of 500: "   " must read "3/500" and the first
        // test's text "24/500".
        assertEquals(text.length() + "/500", ((TextView) screen.findViewById(R.id.number_about_textView)).getText().toString());
        shadowOf(screen).clickMenuItem(Menu.FIRST);
    }
}
