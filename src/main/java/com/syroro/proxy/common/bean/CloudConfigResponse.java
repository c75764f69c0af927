package com.syroro.proxy.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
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
     * The ad config's part: limit mode, the ad unit of each format ("splash", "interstitial",
     * "reward", "native", "banner"), and the placements whose ads are not shown. Missing keys
     * leave limit mode off, no units and every placement open.
     */
    @SerializedName("limit_mode")
    private boolean limitMode = false;
    @SerializedName("ad_units")
    private Map<String, String> adUnits;
    @SerializedName("closed_placements")
    private List<String> closedPlacements;

    public long getCloudUpdateDelayMs() {
        return mCloudUpdateDelayMs;
    }

    public boolean isLimitMode() {
        return limitMode;
    }

    public Map<String, String> getAdUnits() {
        return adUnits;
    }

    public List<String> getClosedPlacements() {
        return closedPlacements;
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
