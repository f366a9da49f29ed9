// Stand-in for com.bytedance.msdk.api.TTAdConfig (GroMore init options).
package com.bytedance.msdk.api;

public final class TTAdConfig {
    private TTAdConfig() {
    }

    public static final class Builder {
        /**
         * This stub drops the appId, which the SDK's config holds.
         */
        public Builder appId(String appId) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
