/*
 * Recognises attributions from one ad network by a substring of the network name and maps them to
 * an InstallInfoBean. The mapping follows the plain Adjust one, except that campaign, adgroup and
 * creative are first cut down with GoogleAttributionParser.insideLastParentheses. Both the bean
 * fields and the referrer pairs hold the cut values, while the embedded attribution part keeps the
 * raw ones. Content and creative id both take the cut creative.
 */
package com.syroro.proxy.install;

import com.adjust.sdk.AdjustAttribution;
import com.syroro.proxy.common.install.bean.InstallInfoBean;

public class FacebookAttributionParser {

    /**
     * A case-insensitive substring test on the network, where a null attribution or a null network
     * gives false. Any network containing fb or face also matches, so a network named Interface
     * gives true.
     */
    public static boolean isFacebookNetwork(AdjustAttribution attribution) {
        if (attribution == null) return false;
        String network = attribution.network;
        if (network == null) network = "";
        network = network.toLowerCase();

        return network.contains("facebook") || network.contains("fb") || network.contains("face");
    }

    public static InstallInfoBean toInstallInfo(AdjustAttribution adjustAttribution) {
        InstallInfoBean info;
        // Any exception yields an empty InstallInfoBean.
        try {
            String utmSource = adjustAttribution.network;
            if (utmSource == null) utmSource = "";

            // campaign, adgroup and creative keep only the text inside their last pair of parentheses
            String utmCampaign = adjustAttribution.campaign;
            if (utmCampaign == null) utmCampaign = "";
            utmCampaign = GoogleAttributionParser.insideLastParentheses(utmCampaign);

            String utmMedium = adjustAttribution.adgroup;
            if (utmMedium == null) utmMedium = "";
            utmMedium = GoogleAttributionParser.insideLastParentheses(utmMedium);

            String utmContent = adjustAttribution.creative;
            if (utmContent == null) utmContent = "";
            utmContent = GoogleAttributionParser.insideLastParentheses(utmContent);

            String gaid = adjustAttribution.adid;
            if (gaid == null) gaid = "";

            // Uses the raw fields, so it keeps the parenthesised forms and writes a null field as
            // the text null.
            String attribution = "network=" + adjustAttribution.network
                    + ";;adgroup=" + adjustAttribution.adgroup
                    + ";;adid=" + adjustAttribution.adid
                    + ";;campaign=" + adjustAttribution.campaign
                    + ";;clickLabel=" + adjustAttribution.clickLabel
                    + ";;creative=" + adjustAttribution.creative
                    + ";;trackerName=" + adjustAttribution.trackerName
                    + ";;trackerToken=" + adjustAttribution.trackerToken;

            // Example: campaign spring(42) and creative banner(7) give utm_campaign=42, and both
            // utm_creative_id=7 and utm_content=7.
            String referrerUrl = "cnl=" + utmSource + "&utm_source=" + utmSource
                    + "&utm_campaign=" + utmCampaign
                    + "&utm_medium=" + utmMedium
                    + "&utm_creative_id=" + utmContent
                    + "&gaid=" + gaid
                    + "&info_source=adjust"
                    + "&utm_content=" + utmContent
                    + "&attribution=" + attribution;

            info = new InstallInfoBean();
            info.setCnl(utmSource);
            info.setUtmSource(utmSource);
            info.setUtmCampaign(utmCampaign);
            info.setUtmMedium(utmMedium);
            info.setUtmContent(utmContent);
            info.setInfoSource("adjust");
            info.setReferrerUrl(referrerUrl);
            info.setUtmCreativeId(utmContent);
        } catch (Throwable t) {
            t.printStackTrace();
            info = new InstallInfoBean();
        }

        return info;
    }
}
