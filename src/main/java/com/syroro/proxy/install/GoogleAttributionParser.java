/*
 * Recognises attributions whose network name contains one of three substrings and maps them to an
 * InstallInfoBean. It also provides the parenthesis-cutting helper that FacebookAttributionParser
 * reuses. Here only the campaign is cut down to its last parenthesised text; adgroup and creative
 * pass through with null made empty, and the content field takes the tracker name. The referrer
 * string lists the cleaned values and ends with all raw attribution fields joined by ;;. Any
 * throwable, such as one from a null argument, yields an empty bean.
 */
package com.syroro.proxy.install;

import com.adjust.sdk.AdjustAttribution;
import com.syroro.proxy.common.install.bean.InstallInfoBean;

public class GoogleAttributionParser {

    /**
     * Lowercases before matching, so mixed-case names match; a null attribution or a null network
     * gives false.
     */
    public static boolean isGoogleNetwork(AdjustAttribution attribution) {
        if (attribution == null) return false;
        String network = attribution.network;
        if (network == null) network = "";
        network = network.toLowerCase();
        return network.contains("google")
                || network.contains("adwords")
                || network.contains("uac");
    }

    /**
     * The text inside the last pair of parentheses: "summer(987)" gives "987". A value without a
     * closing parenthesis after its last opening one, such as an empty value, is kept as it is.
     */
    static String insideLastParentheses(String value) {
        int open = value.lastIndexOf("(");
        int close = value.lastIndexOf(")");
        // Only the two indexes are compared, so a value with a closing parenthesis but no opening
        // one is cut too: abc) gives abc, because open is -1 and the substring starts at 0. x)y(
        // stays x)y(, because close 1 is not greater than open 3. The value must be non-null,
        // which is why callers turn null into an empty string first.
        return close > open ? value.substring(open + 1, close) : value;
    }

    public static InstallInfoBean toInstallInfo(AdjustAttribution adjustAttribution) {
        InstallInfoBean info;
        // Any exception falls through to an empty InstallInfoBean.
        try {
            String utmSource = adjustAttribution.network;
            if (utmSource == null) utmSource = "";

            String utmCampaign = adjustAttribution.campaign;
            if (utmCampaign == null) utmCampaign = "";
            // Example: a campaign of brand(1234) is stored and sent as utm_campaign=1234.
            utmCampaign = insideLastParentheses(utmCampaign);

            String utmMedium = adjustAttribution.adgroup;
            if (utmMedium == null) utmMedium = "";

            String utmContent = adjustAttribution.creative;
            if (utmContent == null) utmContent = "";

            String gaid = adjustAttribution.adid;
            if (gaid == null) gaid = "";

            String trackerName = adjustAttribution.trackerName;

            String attribution = "network=" + adjustAttribution.network
                    + ";;adgroup=" + adjustAttribution.adgroup
                    + ";;adid=" + adjustAttribution.adid
                    + ";;campaign=" + adjustAttribution.campaign
                    + ";;clickLabel=" + adjustAttribution.clickLabel
                    + ";;creative=" + adjustAttribution.creative
                    + ";;trackerName=" + adjustAttribution.trackerName
                    + ";;trackerToken=" + adjustAttribution.trackerToken;

            String referrerUrl = "cnl=" + utmSource + "&utm_source=" + utmSource
                    + "&utm_campaign=" + utmCampaign
                    + "&utm_medium=" + utmMedium
                    + "&utm_creative_id=" + utmContent
                    + "&gaid=" + gaid
                    + "&info_source=adjust"
                    + "&utm_content=" + utmContent
                    + "&attribution=" + attribution;

            info = new InstallInfoBean();
            info.setUtmSource(utmSource);
            info.setUtmCampaign(utmCampaign);
            info.setUtmMedium(utmMedium);
            info.setReferrerUrl(referrerUrl);
            // The tracker name is stored without the null check the other fields get.
            info.setUtmContent(trackerName);
            info.setInfoSource("adjust");
            info.setCnl(utmSource);
            info.setUtmCreativeId(utmContent);
        } catch (Throwable t) {
            t.printStackTrace();
            info = new InstallInfoBean();
        }
        return info;
    }

}
