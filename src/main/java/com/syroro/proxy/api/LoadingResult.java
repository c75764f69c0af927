package com.syroro.proxy.api;

import com.syroro.proxy.task.TaskResult;

/**
 * Result of a loading task that keeps its own loaded flag.
 */
public class LoadingResult<TResult> extends ApiResponse<TResult> {
    // Whether loading has completed
    private boolean ownLoaded = false;

    /**
     * Reads only ownLoaded. The inherited setSuccess and setSuccessWithCall write the parent's own
     * flag, which this override does not read.
     */
    @Override
    public boolean isLoaded() {
        return ownLoaded;
    }

    @Override
    public void setLoaded(boolean loaded) {
        this.ownLoaded = loaded;
    }

    @Override
    public LoadingResult<TResult> setResult(int errorCode, TResult result, String errorMsg) {
        // Goes through the setters because the parent's fields are private.
        this.ownLoaded = true;
        setErrorCode(errorCode);
        setResult(result);
        setErrorMsg(errorMsg);
        return this;
    }

    @Override
    public LoadingResult<TResult> setFromTask(TaskResult<TResult> task) {
        this.ownLoaded = true;
        setErrorCode(task.getErrorCode());
        setResult(task.getResult());
        setErrorMsg(task.getErrorMessage());

        return this;
    }

    @Override
    public LoadingResult<TResult> reset() {
        this.ownLoaded = false;
        return this;
    }
}
