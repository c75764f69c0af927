/*
 * Checks that AdManager.applyConfig sets the static limitMode from a JSON body and returns it to
 * the default when the body cannot be parsed.
 */
package com.syroro.proxy.ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad config: the fetched body, else CloudConfigResponse's defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    @Test
    public void theFetchedConfigSetsLimitModeAndAnUnreadableBodyFallsBackToTheDefault() {
        AdManager ads = AdManager.getInstance();
        ads.applyConfig(null);
        // null yields the default whatever earlier tests left. The next body sets the opposite
        // value, so the later reset is visible.
        boolean byDefault = AdManager.limitMode;

        ads.applyConfig("{\"limit_mode\": " + !byDefault + "}");
        assertEquals(!byDefault, AdManager.limitMode);

        ads.applyConfig("<html>502 Bad Gateway</html>");
        assertEquals(byDefault, AdManager.limitMode);
    }
}
