/*
 * Checks that an Adjust attribution whose network appears in the saved block config makes
 * InstallRefManager report the install as not an ad install, even with a campaign set.
 */
package com.syroro.proxy.common.tool.installref;

import static org.junit.Assert.assertFalse;

import com.adjust.sdk.AdjustAttribution;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallAttributionTest {

    @Test
    public void anAdNetworkThatTheBlockConfigNamesIsOrganicWhateverItsCampaign() {
        InstallRefManager installs = InstallRefManager.getInstance();
        // Each entry names a network under "cnl". Both are checked in turn, with the network as
        // the assertion message so a failure names it.
        installs.saveRefInfo("[{\"cnl\": \"Google Ads UAC\"}, {\"cnl\": \"Facebook Installs\"}]");
        for (String network : new String[]{"Google Ads UAC", "Facebook Installs"}) {
            AdjustAttribution attribution = new AdjustAttribution();
            attribution.network = network;
            attribution.campaign = "Spring";
            installs.onAttributionChanged(attribution);
            assertFalse(network, installs.isAdInstall());
        }
    }
}
