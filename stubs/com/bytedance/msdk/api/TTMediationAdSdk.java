// Stand-in for the GroMore mediation SDK entry (com.bytedance.msdk): no network; loads answer on the main thread.
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTMediationAdSdk {
    /** Set by a test: the next load answers with this error instead of an ad. */
    public static volatile AdError nextLoadError;

    private TTMediationAdSdk() {
    }

    /** Nothing to set up: the stand-in loads from no network. */
    public static void initialize(Context context, TTAdConfig config) {
    }

    /** Takes the pending failure, if any. */
    public static AdError takeLoadError() {
        AdError error = nextLoadError;
        nextLoadError = null;
        return error;
    }

    public static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
