/*
 * Lets a caller handle only the interstitial events it cares about. The load events carry no data,
 * while the show, dismiss and show-failure events name the placement involved.
 */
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

    public void onShowed(String placement) {
    }

    public void onImpression() {
    }

    public void onDismissed(String placement) {
    }

    public void onShowFailed(String placement) {
    }
}
