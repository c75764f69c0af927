// Stand-in for the Adjust SDK (not served): the start-up settings of the SDK.
package com.adjust.sdk;

import android.content.Context;

/**
 * App token, environment and the listener that gets the install's attribution.
 */
public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final Context context;
    final String appToken;
    final String environment;
    OnAttributionChangedListener attributionListener;

    /**
     * Takes any token and environment; Adjust's AdjustConfig checks both and logs invalid ones.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.attributionListener = listener;
    }
}
