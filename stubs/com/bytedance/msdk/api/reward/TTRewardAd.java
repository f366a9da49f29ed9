// Stand-in for GroMore's rewarded video (com.bytedance.msdk.api.reward.TTRewardAd): no network; a shown
// video plays through at once (show, complete, reward verify, close).
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTRewardAd {
    private final String adUnitId;
    private boolean loaded;
    private boolean destroyed;

    public TTRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadRewardAd(AdSlot slot, TTRewardedAdLoadCallback callback) {
        AdError error = TTMediationAdSdk.takeLoadError();
        TTMediationAdSdk.post(() -> {
            if (destroyed) {
                return;
            }
            if (error != null) {
                callback.onRewardVideoLoadFail(error);
                return;
            }
            loaded = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        TTMediationAdSdk.post(() -> {
            if (destroyed || !loaded || activity == null) {
                listener.onRewardedAdShowFail(new AdError(-2, "reward ad not ready: " + adUnitId));
                return;
            }
            listener.onRewardedAdShow();
            listener.onVideoComplete();
            // The reward is verified with an empty RewardItem here, whereas the SDK's item carries
            // the reward name and amount.
            listener.onRewardVerify(new RewardItem());
            listener.onRewardedAdClosed();
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
