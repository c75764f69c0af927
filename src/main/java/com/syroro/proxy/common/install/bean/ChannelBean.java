/*
 * Gson binding that reads and writes the JSON key "cnl" through the channel field.
 */
package com.syroro.proxy.common.install.bean;

import com.google.gson.annotations.SerializedName;

public class ChannelBean {
    @SerializedName("cnl")
    private String channel;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
