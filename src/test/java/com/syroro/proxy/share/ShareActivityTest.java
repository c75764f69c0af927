/*
 * Registers an activity that accepts a plain-text ACTION_SEND in Robolectric's package manager,
 * then opens ShareActivity. It waits for the first item of the screen's grid, taps it, and checks
 * that the started intent targets that activity and carries share text containing the app's store
 * details path.
 */
package com.syroro.proxy.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.recyclerview.widget.RecyclerView;

import com.syroro.proxy.R;
import com.syroro.proxy.drawer.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void tappingATargetSendsTheShareTextToIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.ComposeActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        // The activity must exist before a filter can be attached to it; the filter makes it match
        // a plain-text send with the default category.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, filter);

        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.faq_list);
        // The registered activity is expected at position 0, once the list has been bound.
        Await.until(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(mail, started.getComponent());
        assertTrue(started.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.syroro.proxy"));
    }
}
