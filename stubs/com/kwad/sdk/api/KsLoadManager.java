// Stand-in for com.kwad.sdk.api.KsLoadManager: answers each load through the SDK's listener types.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

public class KsLoadManager {
    /**
     * Every failure here uses this one code, whereas the SDK reports codes by cause.
     */
    private static final int ERROR_CODE = 40003;

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        String error = KsAdSDK.takeLoadError();
        KsAdSDK.post(() -> {
            if (error != null) {
                listener.onError(ERROR_CODE, error);
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            // Always max(1, adNum) ads, so adNum 0 gives one; the SDK may fill fewer.
            for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                ads.add(new KsFeedAd(scene.posId));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        String error = KsAdSDK.takeLoadError();
        KsAdSDK.post(() -> {
            if (error != null) {
                listener.onError(ERROR_CODE, error);
                return;
            }
            List<KsRewardVideoAd> ads = new ArrayList<>();
            ads.add(new KsRewardVideoAd());
            listener.onRequestResult(ads.size());
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        String error = KsAdSDK.takeLoadError();
        KsAdSDK.post(() -> {
            if (error != null) {
                listener.onError(ERROR_CODE, error);
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.posId));
        });
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
