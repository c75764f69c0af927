/*
 * Turns an Adjust SDK attribution into an InstallInfoBean without reshaping any value. The network
 * becomes both source and cnl, while campaign, adgroup and creative pass through with null
 * replaced by an empty string. The same values also go into a referrer string of key=value pairs
 * joined by &, whose last pair embeds every raw attribution field joined by ;;. Any throwable,
 * including one from a null argument, gives an empty InstallInfoBean instead.
 */
package com.syroro.proxy.install;

import com.adjust.sdk.AdjustAttribution;
import com.syroro.proxy.common.install.bean.InstallInfoBean;

public class AdjustPlainParser {

    public static InstallInfoBean toInstallInfo(AdjustAttribution adjustAttribution) {
        InstallInfoBean info;
        try {
            String utmSource = adjustAttribution.network;
            if (utmSource == null) utmSource = "";

            String utmCampaign = adjustAttribution.campaign;
            if (utmCampaign == null) utmCampaign = "";

            String utmMedium = adjustAttribution.adgroup;
            if (utmMedium == null) utmMedium = "";

            String utmContent = adjustAttribution.creative;
            if (utmContent == null) utmContent = "";

            String gaid = adjustAttribution.adid;
            if (gaid == null) gaid = "";

            String trackerName = adjustAttribution.trackerName;

            // Built from the raw fields rather than the null-checked copies, so Java string
            // concatenation writes a missing field as the text null, e.g.
            // network=null;;adgroup=...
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
            // The content field takes trackerName, which is not null-checked, while the referrer's
            // utm_content carries the creative.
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
