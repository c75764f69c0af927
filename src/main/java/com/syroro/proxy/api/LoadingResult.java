package com.syroro.proxy.api;

import com.syroro.proxy.task.TaskResult;

/**
 * Result of a loading task that keeps its own loaded flag.
 */
public class LoadingResult<TResult> extends ApiResponse<TResult> {
    // Whether loading has completed
    private boolean loaded2 = false;

    /**
     * Reads only loaded2. The inherited setSuccess and setSuccessWithCall write the parent's own
     * flag, which this override does not read.
     */
    @Override
    public boolean isLoaded() {
        return loaded2;
    }

    @Override
    public void setLoaded(boolean loaded) {
        this.loaded2 = loaded;
    }

    @Override
    public LoadingResult<TResult> setResult(int errorCode, TResult result, String errorMsg) {
        // Goes through the setters because the parent's fields are private.
        this.loaded2 = true;
        setErrorCode(errorCode);
        setResult(result);
        setErrorMsg(errorMsg);
        return this;
    }

    @Override
    public LoadingResult<TResult> setFromTask(TaskResult<TResult> task) {
        this.loaded2 = true;
        setErrorCode(task.getErrorCode());
        setResult(task.getResult());
        setErrorMsg(task.getErrorMessage());

        return this;
    }

    @Override
    public LoadingResult<TResult> reset() {
        this.loaded2 = false;
        return this;
    }
}
