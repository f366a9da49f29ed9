// Stand-in for com.qq.e.ads.nativ.express2.VideoOption2.
package com.qq.e.ads.nativ.express2;

public final class VideoOption2 {
    public final AutoPlayPolicy autoPlayPolicy;
    public final boolean autoPlayMuted;
    public final boolean detailPageMuted;

    private VideoOption2(Builder b) {
        autoPlayPolicy = b.policy;
        autoPlayMuted = b.autoPlayMuted;
        detailPageMuted = b.detailPageMuted;
    }

    public enum AutoPlayPolicy { WIFI, ALWAYS, NEVER }

    public static final class Builder {
        private AutoPlayPolicy policy = AutoPlayPolicy.WIFI;
        private boolean autoPlayMuted = true;
        private boolean detailPageMuted;

        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            this.policy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            detailPageMuted = muted;
            return this;
        }

        public VideoOption2 build() {
            return new VideoOption2(this);
        }
    }
}
