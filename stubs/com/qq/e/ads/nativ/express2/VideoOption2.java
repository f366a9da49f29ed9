// Stand-in for com.qq.e.ads.nativ.express2.VideoOption2.
package com.qq.e.ads.nativ.express2;

public final class VideoOption2 {
    private VideoOption2() {
    }

    public enum AutoPlayPolicy { WIFI }

    public static final class Builder {
        /**
         * Setters here ignore values the SDK's builder would keep.
         */
        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption2 build() {
            return new VideoOption2();
        }
    }
}
