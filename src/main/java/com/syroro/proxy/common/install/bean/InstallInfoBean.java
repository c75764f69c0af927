/*
 * Mutable holder for install attribution data: the channel values, the mUtm fields, the referrer
 * URL, the info source, a cost string and whether this is a first install. Every string field
 * except mPCnl starts null and stays null until its setter runs, and isFirstInstall starts false.
 * Only mPCnl has a default, and its getter applies that default again when it reads the field.
 */
package com.syroro.proxy.common.install.bean;

import android.text.TextUtils;

public class InstallInfoBean {
    /**
     * Starts as "gp". No setter writes this field, so only this initializer and getPCnl assign it.
     */
    private String mPCnl = "gp";
    private String mCnl;
    private String mUtmSource;
    private String mUtmContent;
    private String mUtmMedium;
    private String mUtmCountry;
    private String mUtmCampaign;
    private String mUtmCreativeId;
    private String mReferrerUrl;
    private String mInfoSource;
    private String mCpiCost;
    private boolean isFirstInstall;

    public String getCnl() {
        return mCnl;
    }

    public String getCpiCost() {
        return mCpiCost;
    }

    public String getInfoSource() {
        return mInfoSource;
    }

    public String getPCnl() {
        // TextUtils.isEmpty is true for both null and an empty string. Either case is replaced by
        // "gp", which is stored before it is returned.
        if (TextUtils.isEmpty(mPCnl)) {
            mPCnl = "gp";
        }
        return mPCnl;
    }

    public String getReferrerUrl() {
        return mReferrerUrl;
    }

    public String getUtmCampaign() {
        return mUtmCampaign;
    }

    public String getUtmContent() {
        return mUtmContent;
    }

    public String getUtmCountry() {
        return mUtmCountry;
    }

    public String getUtmCreativeId() {
        return mUtmCreativeId;
    }

    public String getUtmMedium() {
        return mUtmMedium;
    }

    public String getUtmSource() {
        return mUtmSource;
    }

    public boolean isFirstInstall() {
        return isFirstInstall;
    }

    public void setCnl(String cnl) {
        mCnl = cnl;
    }

    public void setCpiCost(String cpiCost) {
        mCpiCost = cpiCost;
    }

    public void setFirstInstall(boolean firstInstall) {
        isFirstInstall = firstInstall;
    }

    public void setInfoSource(String infoSource) {
        mInfoSource = infoSource;
    }

    public void setReferrerUrl(String referrerUrl) {
        mReferrerUrl = referrerUrl;
    }

    public void setUtmCampaign(String utmCampaign) {
        mUtmCampaign = utmCampaign;
    }

    public void setUtmContent(String utmContent) {
        mUtmContent = utmContent;
    }

    public void setUtmCountry(String utmCountry) {
        mUtmCountry = utmCountry;
    }

    public void setUtmCreativeId(String utmCreativeId) {
        mUtmCreativeId = utmCreativeId;
    }

    public void setUtmMedium(String utmMedium) {
        mUtmMedium = utmMedium;
    }

    public void setUtmSource(String utmSource) {
        mUtmSource = utmSource;
    }
}
