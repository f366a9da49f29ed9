// Stand-in for com.bytedance.msdk.api.AdSlot (request options).
package com.bytedance.msdk.api;

public final class AdSlot {
    public int adStyleType;
    public int bannerSize;
    public int imgAcceptedWidth;
    public int imgAcceptedHeight;
    public int adCount = 1;
    public TTVideoOption videoOption;
    public String rewardName;
    public int rewardAmount;
    public String userId;

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setAdStyleType(int type) {
            slot.adStyleType = type;
            return this;
        }

        public Builder setBannerSize(int size) {
            slot.bannerSize = size;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        public Builder setTTVideoOption(TTVideoOption option) {
            slot.videoOption = option;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setRewardName(String name) {
            slot.rewardName = name;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            slot.rewardAmount = amount;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
