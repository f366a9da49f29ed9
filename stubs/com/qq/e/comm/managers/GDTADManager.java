// Stand-in for the Tencent GDT (YLH) SDK entry (com.qq.e.comm.managers.GDTADManager): no network;
// loads answer on the main thread.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.qq.e.comm.util.AdError;

public final class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    /** Set by a test: the next load answers with this error instead of an ad. */
    public static volatile AdError nextLoadError;

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        return appId != null && !appId.isEmpty();
    }

    public static AdError takeLoadError() {
        AdError error = nextLoadError;
        nextLoadError = null;
        return error;
    }

    public static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
