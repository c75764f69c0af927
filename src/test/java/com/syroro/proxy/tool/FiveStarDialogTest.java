/*
 * Shows FiveStarDialogFragment over a plain FragmentActivity before each test, and checks what a
 * star tap leads to once the main looper has run 500 ms. Two stars start FeedbackActivity with
 * FLAG_ACTIVITY_NEW_TASK, recorded on the application. Five stars open the store page from the
 * host and show a toast with the rating guide. The third test checks that closing the dialog
 * within that time cancels the two-star action, while leaving the app does not stop the five-star
 * one.
 */
package com.syroro.proxy.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syroro.proxy.R;
import com.syroro.proxy.activity.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FiveStarDialogTest {
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity host;
    private FiveStarDialogFragment dialog;

    @Before
    public void showDialog() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = controller.get();
        dialog = FiveStarDialogFragment.show(host, host.getSupportFragmentManager());
        // The show is a queued fragment commit; executing it now makes dialog.getView() non-null
        // for the tests.
        host.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void twoStarsOpenFeedback() {
        tapStar(R.id.two_call_result_imageView);

        // Read from the application rather than the host, because that is where this start is
        // recorded.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
        assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void fiveStarsOpenTheStorePageAndTheGuide() {
        tapStar(R.id.five_call_result_imageView);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("market://details?id=com.syroro.proxy", started.getDataString());
        // The toast has its own view, and the guide text is in its rating_text view.
        TextView guide = ShadowToast.getLatestToast().getView().findViewById(R.id.rating_text);
        assertEquals(host.getString(R.string.rating_guide), guide.getText().toString());
    }

    @Test
    public void aStarTapFollowedWithinTheDelayByCloseOrALeaveOfTheApp() {
        dialog.getView().findViewById(R.id.two_call_result_imageView).performClick();
        dialog.getView().findViewById(R.id.star_close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Nothing started after 500 ms shows that closing cancelled the two-star action.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A new dialog, since the first one was closed.
        dialog = FiveStarDialogFragment.show(host, host.getSupportFragmentManager());
        host.getSupportFragmentManager().executePendingTransactions();
        dialog.getView().findViewById(R.id.five_call_result_imageView).performClick();
        // Pausing and stopping the host stands for the user leaving the app; the store page must
        // still open.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("market://details?id=com.syroro.proxy", shadowOf(host).getNextStartedActivity().getDataString());
    }

    private void tapStar(int id) {
        dialog.getView().findViewById(id).performClick();
        // The tap's result is only read after 500 ms of looper time has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
