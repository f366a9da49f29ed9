// Stand-in for com.kwad.sdk.api.KsScene (request options).
package com.kwad.sdk.api;

public final class KsScene {
    public final long posId;
    public final int width;
    public final int height;
    public final int adNum;
    public final int screenOrientation;

    private KsScene(Builder b) {
        posId = b.posId;
        width = b.width;
        height = b.height;
        adNum = b.adNum;
        screenOrientation = b.screenOrientation;
    }

    public static final class Builder {
        private final long posId;
        private int width;
        private int height;
        private int adNum = 1;
        private int screenOrientation;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder screenOrientation(int orientation) {
            screenOrientation = orientation;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
