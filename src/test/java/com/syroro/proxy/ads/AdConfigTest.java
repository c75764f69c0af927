package com.syroro.proxy.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ad config: the fetched body, else CloudConfigResponse's defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    @Test
    public void theFetchedConfigSetsLimitModeAndAnUnreadableBodyFallsBackToTheDefault() {
        AdManager ads = AdManager.getInstance();
        ads.applyConfig(null);
        boolean byDefault = AdManager.limitMode;

        ads.applyConfig("{\"limit_mode\": " + !byDefault + "}");
        assertEquals(!byDefault, AdManager.limitMode);

        ads.applyConfig("<html>502 Bad Gateway</html>");
        assertEquals(byDefault, AdManager.limitMode);
    }

    @Test
    public void aClosedPlacementShowsNoAdSoItsFollowUpRunsAtOnce() {
        AdManager ads = AdManager.getInstance();
        ads.applyConfig("{\"closed_placements\": [\"v停止_插页\"]}");
        ads.loadInterstitial(null);
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> heard = new ArrayList<>();
        AdStateListener listener = new AdStateListener() {
            @Override
            public void onShowed(String type) {
                heard.add("showed " + type);
            }

            @Override
            public void onDismissed(String type) {
                heard.add("dismissed " + type);
            }

            @Override
            public void onShowFailed(String type) {
                heard.add("failed " + type);
            }
        };

        ads.showInterstitial(activity, "v停止_插页", listener);
        ads.showInterstitial(activity, "测速_插页", listener);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("failed v停止_插页", "showed 测速_插页", "dismissed 测速_插页"), heard);
    }
}
