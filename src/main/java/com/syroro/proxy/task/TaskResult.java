/*
 * Abstract result shape, as CompletedTask implements it: a success flag, a settable value, and an
 * error code and message.
 */
package com.syroro.proxy.task;

public abstract class TaskResult<TResult> {
    public abstract boolean isSuccessful();

    public abstract void setResult(TResult result);

    public abstract TResult getResult();

    public abstract int getErrorCode();

    public abstract String getErrorMessage();
}
