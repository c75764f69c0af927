package com.syroro.proxy.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FiveStarDialogTest {
    private FragmentActivity host;
    private FiveStarDialogFragment dialog;

    @Before
    public void showDialog() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = FiveStarDialogFragment.show(host, host.getSupportFragmentManager());
        host.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void twoStarsOpenFeedback() {
        tapStar(R.id.two_call_result_imageView);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
        assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void fiveStarsOpenTheStorePageAndTheGuide() {
        tapStar(R.id.five_call_result_imageView);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("market://details?id=com.syroro.proxy", started.getDataString());
        TextView guide = ShadowToast.getLatestToast().getView().findViewById(R.id.rating_text);
        assertEquals(host.getString(R.string.rating_guide), guide.getText().toString());
    }

    private void tapStar(int id) {
        dialog.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
