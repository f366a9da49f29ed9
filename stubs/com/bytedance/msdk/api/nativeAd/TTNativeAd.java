// Stand-in for com.bytedance.msdk.api.nativeAd.TTNativeAd: renders into a plain view.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTNativeAd {
    private final int width;
    private final int height;
    private View expressView;
    private TTNativeExpressAdListener listener;
    private boolean destroyed;

    TTNativeAd(Context context, String adUnitId, int width, int height) {
        this.width = width;
        this.height = height;
        expressView = new FrameLayout(context);
        expressView.setContentDescription("native " + adUnitId);
    }

    public void setTTNativeAdListener(TTNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public View getExpressView() {
        return expressView;
    }

    /**
     * Succeeds at once with the requested image size over an empty view; the SDK lays the ad's
     * content out first.
     */
    public void render() {
        TTMediationAdSdk.post(() -> {
            if (listener == null) {
                return;
            }
            if (destroyed) {
                listener.onRenderFail(null, "ad destroyed", -1);
            } else {
                listener.onRenderSuccess(width, height);
                listener.onAdShow();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        expressView = null;
    }
}
