/*
 * A mutable TaskResult whose fields are set one by one; it starts unsuccessful, with a null result
 * and message.
 */
package com.syroro.proxy.task;

import com.syroro.proxy.status.Status;

public class CompletedTask<TResult> extends TaskResult<TResult> {
    private boolean successful = false;
    private TResult result = null;
    /**
     * Copies Status.currentStatus when the object is built, so later changes to that field do not
     * reach it.
     */
    private int errorCode = Status.currentStatus;
    private String errorMessage = null;

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public TResult getResult() {
        return result;
    }

    @Override
    public boolean isSuccessful() {
        return successful;
    }

    /**
     * Does not touch the success flag, so setSuccessful must be called separately.
     */
    @Override
    public void setResult(TResult result) {
        this.result = result;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
