package com.syroro.proxy.ads;

/**
 * Events of an interstitial: its load, and the show of one placement. Every event does nothing
 * unless overridden.
 */
public abstract class AdStateListener {
    public void onLoaded() {
    }

    public void onLoadFailed() {
    }

    public void onShowed(String type) {
    }

    public void onImpression() {
    }

    public void onDismissed(String type) {
    }

    public void onShowFailed(String type) {
    }
}
