// Stand-in for the Kuaishou ad SDK entry (com.kwad.sdk.api.KsAdSDK): no network; loads answer on the
// main thread.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class KsAdSDK {
    /** Set by a test: the next load answers onError(40003, this message) instead of an ad. */
    public static volatile String nextLoadError;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig sdkConfig) {
        return sdkConfig.appId != null && !sdkConfig.appId.isEmpty();
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    static String takeLoadError() {
        String error = nextLoadError;
        nextLoadError = null;
        return error;
    }

    static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
