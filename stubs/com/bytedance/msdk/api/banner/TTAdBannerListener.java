// Stand-in for com.bytedance.msdk.api.banner.TTAdBannerListener.
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

public interface TTAdBannerListener {
    void onAdShow();

    void onAdClicked();

    void onAdShowFail(AdError error);

    void onAdClosed();

    void onAdOpened();

    void onAdLeftApplication();
}
