// Stand-in for com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback (the SDK's own spelling kept).
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;
import java.util.List;

public interface TTNativeAdLoadCallback {
    void onAdLoaded(List<TTNativeAd> ads);

    void onAdLoadedFial(AdError error);
}
