// Stand-in for GroMore's splash ad (com.bytedance.msdk.api.splash.TTSplashAd): no network; a shown
// splash is a plain view that ends right after it is shown.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTSplashAd {
    private final Activity activity;
    private final String adUnitId;
    private TTSplashAdListener listener;

    public TTSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores timeoutMs, so onAdLoadTimeout never comes; the SDK calls it when loading
     * outlasts the timeout.
     */
    public void loadAd(AdSlot slot, TTSplashAdLoadCallback callback, int timeoutMs) {
        AdError error = TTMediationAdSdk.takeLoadError();
        TTMediationAdSdk.post(() -> {
            if (error != null) {
                callback.onSplashAdLoadFail(error);
            } else {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        FrameLayout view = new FrameLayout(activity != null ? activity : container.getContext());
        view.setContentDescription("splash " + adUnitId);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TTMediationAdSdk.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onAdDismiss();
            }
        });
    }
}
