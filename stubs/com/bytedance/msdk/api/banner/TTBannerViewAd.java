// Stand-in for GroMore's banner ad (com.bytedance.msdk.api.banner.TTBannerViewAd): a plain view, no network.
package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTBannerViewAd {
    private final Activity activity;
    private final String adUnitId;
    private TTAdBannerListener listener;
    private View bannerView;

    public TTBannerViewAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /** Refresh interval: this stand-in shows one banner and never refreshes it. */
    public void setRefreshTime(int seconds) {
    }

    /** Close button: this stand-in's banner is a plain view without one. */
    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot slot, TTAdBannerLoadCallBack callback) {
        AdError error = TTMediationAdSdk.takeLoadError();
        TTMediationAdSdk.post(() -> {
            if (error != null) {
                callback.onAdFailedToLoad(error);
                return;
            }
            FrameLayout view = new FrameLayout(activity);
            view.setContentDescription("banner " + adUnitId);
            // a plain placeholder shape of a 320 x 50 dp banner, so that it shows where the app puts it
            float density = activity.getResources().getDisplayMetrics().density;
            view.setMinimumWidth((int) (320 * density));
            view.setMinimumHeight((int) (50 * density));
            view.setBackgroundColor(0xFFB0BEC5);
            bannerView = view;
            callback.onAdLoaded();
            if (listener != null) {
                listener.onAdShow();
            }
        });
    }

    public View getBannerView() {
        return bannerView;
    }
}
