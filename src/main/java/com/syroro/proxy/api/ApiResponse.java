/*
 * Holds the outcome of one API call as an error code, a typed result and a message, filled either
 * by Gson from the keys error, data and msg or by the setters. isSuccessful is true only for error
 * code 0, and the default of -1 makes a fresh or unfilled response unsuccessful. The setters that
 * return this can be chained.
 */
package com.syroro.proxy.api;

import com.google.gson.annotations.SerializedName;

import com.syroro.proxy.task.TaskResult;

import okhttp3.Call;

/**
 * Result of a network API call.
 */
public class ApiResponse<TResult> extends TaskResult<TResult> {
    @SerializedName("error")
    private int errorCode = -1;
    @SerializedName("data")
    public TResult result = null;
    @SerializedName("msg")
    private String errorMsg = null;

    private boolean loaded = false;
    private Call call = null;

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMsg;
    }

    @Override
    public TResult getResult() {
        return result;
    }

    @Override
    public boolean isSuccessful() {
        return errorCode == 0;
    }

    @Override
    public void setResult(TResult result) {
        this.result = result;
    }

    public Call getCall() {
        return call;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public ApiResponse<TResult> setResult(int errorCode, TResult result, String errorMsg) {
        this.loaded = true;
        this.errorCode = errorCode;
        this.result = result;
        this.errorMsg = errorMsg;
        return this;
    }

    public ApiResponse<TResult> setFromTask(TaskResult<TResult> task) {
        loaded = true;
        errorCode = task.getErrorCode();
        result = task.getResult();
        errorMsg = task.getErrorMessage();

        return this;
    }

    /**
     * Leaves errorCode untouched, so isSuccessful still depends on whatever code was set earlier.
     */
    public ApiResponse<TResult> setSuccess(TResult result) {
        this.loaded = true;
        this.result = result;

        return this;
    }

    /**
     * Clears only the flag; code, result, message and call keep their values.
     */
    public ApiResponse<TResult> reset() {
        this.loaded = false;
        return this;
    }

    /**
     * Clears loaded, unlike setSuccess, while storing the result and the call together.
     */
    public ApiResponse<TResult> setSuccessWithCall(TResult result, Call call) {
        this.loaded = false;
        this.result = result;
        this.call = call;

        return this;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
