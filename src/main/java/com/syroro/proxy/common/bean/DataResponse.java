/*
 * Gson fills the JSON data field here, and callers read the still-encrypted string through
 * getData.
 */
package com.syroro.proxy.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * JSON wrapper around one encrypted payload: {"data": "..."}.
 */
public class DataResponse {
    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
