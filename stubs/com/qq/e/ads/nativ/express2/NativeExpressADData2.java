// Stand-in for com.qq.e.ads.nativ.express2.NativeExpressADData2: renders into a plain view.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.qq.e.comm.managers.GDTADManager;

public class NativeExpressADData2 {
    private final View adView;
    private AdEventListener listener;
    private boolean destroyed;

    NativeExpressADData2(Context context, String posId) {
        adView = new FrameLayout(context);
        adView.setContentDescription("native " + posId);
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void render() {
        if (listener == null) {
            return;
        }
        if (destroyed) {
            listener.onRenderFail();
            return;
        }
        listener.onRenderSuccess();
        GDTADManager.post(listener::onExposed);
    }

    public void destroy() {
        destroyed = true;
    }
}
