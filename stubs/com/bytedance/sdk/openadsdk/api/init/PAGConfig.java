// Stand-in for the Pangle ad SDK (not served): the SDK's configuration, built by Builder.
package com.bytedance.sdk.openadsdk.api.init;

/**
 * Holds the app id.
 */
public final class PAGConfig {
    private final String appId;

    private PAGConfig(String appId) {
        this.appId = appId;
    }

    public static final class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(appId);
        }
    }
}
