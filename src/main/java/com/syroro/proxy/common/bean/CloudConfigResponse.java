package com.syroro.proxy.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class CloudConfigResponse {

    /**
     * Gson fills these fields by key. A missing key leaves isProbability false and the delay at 0.
     */
    @SerializedName("is_probability")
    private boolean isProbability = false;
    @SerializedName("cloud_update_delay")
    private long mCloudUpdateDelayMs;
    /**
     * The ad config's part: limit mode and the ad unit of each format ("splash", "interstitial",
     * "reward", "native", "banner"). Missing keys leave limit mode off and no units.
     */
    @SerializedName("limit_mode")
    private boolean limitMode = false;
    @SerializedName("ad_units")
    private Map<String, String> adUnits;

    public long getCloudUpdateDelayMs() {
        return mCloudUpdateDelayMs;
    }

    public boolean isLimitMode() {
        return limitMode;
    }

    public Map<String, String> getAdUnits() {
        return adUnits;
    }

    public boolean isProbability() {
        return isProbability;
    }

    public void setCloudUpdateDelayMs(long delay) {
        mCloudUpdateDelayMs = delay;
    }

    public void setProbability(boolean isProbability) {
        this.isProbability = isProbability;
    }

}
