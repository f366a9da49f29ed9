// Stand-in for GroMore's native ad loader (com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd): no network.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import java.util.ArrayList;
import java.util.List;

public class TTUnifiedNativeAd {
    private final Context context;
    private final String adUnitId;

    public TTUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdSlot slot, TTNativeAdLoadCallback callback) {
        AdError error = TTMediationAdSdk.takeLoadError();
        TTMediationAdSdk.post(() -> {
            if (error != null) {
                callback.onAdLoadedFial(error);
                return;
            }
            List<TTNativeAd> ads = new ArrayList<>();
            // This stub always returns max(1, adCount) ads, so adCount 0 gives one; the SDK may
            // fill fewer.
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new TTNativeAd(context, adUnitId, slot.imgAcceptedWidth, slot.imgAcceptedHeight));
            }
            callback.onAdLoaded(ads);
        });
    }
}
