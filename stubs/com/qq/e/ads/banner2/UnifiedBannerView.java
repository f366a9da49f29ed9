// Stand-in for GDT's banner (com.qq.e.ads.banner2.UnifiedBannerView): a plain view, no network.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        setContentDescription("banner " + posId);
    }

    public void loadAD() {
        AdError error = GDTADManager.takeLoadError();
        GDTADManager.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
            } else {
                listener.onADReceive();
                listener.onADExposure();
            }
        });
    }
}
