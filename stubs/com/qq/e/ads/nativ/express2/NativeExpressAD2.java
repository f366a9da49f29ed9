// Stand-in for GDT's native express 2.0 loader (com.qq.e.ads.nativ.express2.NativeExpressAD2): no network.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD2 {
    private final Context context;
    private final String posId;
    private final AdLoadListener listener;

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /** Ad size: the stand-in's ad is a plain view laid out by its parent. */
    public void setAdSize(int width, int height) {
    }

    /** Video options: the stand-in plays no video. */
    public void setVideoOption2(VideoOption2 option) {
    }

    public void loadAd(int count) {
        AdError error = GDTADManager.takeLoadError();
        GDTADManager.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeExpressADData2> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                list.add(new NativeExpressADData2(context, posId));
            }
            listener.onLoadSuccess(list);
        });
    }

    public interface AdLoadListener {
        void onNoAD(AdError error);

        void onLoadSuccess(List<NativeExpressADData2> list);
    }
}
