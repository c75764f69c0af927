package com.syroro.proxy.common.bean;

import com.google.gson.annotations.SerializedName;

public class CloudConfigResponse {

    /**
     * Gson fills these fields by key. A missing key leaves isProbability false and the delay at 0.
     */
    @SerializedName("is_probability")
    private boolean isProbability = false;
    @SerializedName("cloud_update_delay")
    private long mCloudUpdateDelayMs;

    public long getCloudUpdateDelayMs() {
        return mCloudUpdateDelayMs;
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
