// Stand-in for com.bytedance.msdk.api.AdSlot (request options).
package com.bytedance.msdk.api;

public final class AdSlot {
    public int imgAcceptedWidth;
    public int imgAcceptedHeight;
    public int adCount = 1;

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        /**
         * This stub ignores style, banner size, video option, reward and user ID; the SDK's AdSlot
         * keeps them.
         */
        public Builder setAdStyleType(int type) {
            return this;
        }

        public Builder setBannerSize(int size) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        public Builder setTTVideoOption(TTVideoOption option) {
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setRewardName(String name) {
            return this;
        }

        public Builder setRewardAmount(int amount) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
