// Stand-in for the Adjust SDK (not served): told when the install's attribution is known or changes.
package com.adjust.sdk;

/**
 * Receives the attribution.
 */
public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
