// Stand-in for com.bytedance.msdk.api.TTVideoOption.
package com.bytedance.msdk.api;

public final class TTVideoOption {
    private TTVideoOption() {
    }

    public static final class Builder {
        /**
         * This stub ignores muting, which the SDK's video option keeps.
         */
        public Builder setMuted(boolean muted) {
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption();
        }
    }
}
