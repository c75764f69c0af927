/*
 * Base class with empty callbacks, so a caller of AdManager's reward methods overrides only the
 * events it needs.
 */
package com.syroro.proxy;

/**
 * Events of the rewarded ad: its load, its show, and the reward earned. Every event does nothing
 * unless overridden.
 */
public abstract class RewardAdListener {
    public void onLoaded() {
    }

    public void onLoadFailed() {
    }

    public void onShowed() {
    }

    public void onClicked() {
    }

    public void onRewarded() {
    }

    public void onClosed() {
    }
}
