// Stand-in for com.bytedance.msdk.api.TTVideoOption.
package com.bytedance.msdk.api;

public final class TTVideoOption {
    private final boolean muted;

    private TTVideoOption(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    public static final class Builder {
        private boolean muted = true;

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption(muted);
        }
    }
}
