// Stand-in for com.kwad.sdk.api.KsFeedAd: a plain view.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsFeedAd {
    private final long posId;
    private AdInteractionListener listener;

    KsFeedAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.setContentDescription("feed " + posId);
        // Reports a show once built; the SDK reports it when the view appears.
        if (listener != null) {
            AdInteractionListener l = listener;
            KsAdSDK.post(l::onAdShow);
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
