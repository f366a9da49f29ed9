// Stand-in for com.bytedance.msdk.api.reward.RewardItem.
package com.bytedance.msdk.api.reward;

public class RewardItem {
    RewardItem() {
    }
}
