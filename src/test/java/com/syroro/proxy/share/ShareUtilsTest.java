package com.syroro.proxy.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    @Test
    public void sharingToAnInstalledTargetStartsThatActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.ComposeActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, filter);

        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "try it");
        List<ResolveInfo> targets = ShareUtils.queryActivities(app, share, 0);
        assertEquals(1, targets.size());

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ShareUtils.startActivityForTarget(screen, share, targets.get(0));

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(mail, started.getComponent());
        assertEquals("try it", started.getStringExtra(Intent.EXTRA_TEXT));
    }
}
