// Stand-in for com.kwad.sdk.api.KsScene (request options).
package com.kwad.sdk.api;

public final class KsScene {
    public final long posId;
    public final int adNum;

    private KsScene(Builder b) {
        posId = b.posId;
        adNum = b.adNum;
    }

    public static final class Builder {
        private final long posId;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        /**
         * This stub drops width, height and orientation, which the SDK's scene carries.
         */
        public Builder width(int width) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder screenOrientation(int orientation) {
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
