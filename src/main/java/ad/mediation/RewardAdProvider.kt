package ad.mediation

import android.content.Context
import app.lib.common.util.AdHandle

/** Rewarded videos of one platform; a loaded video is shown at once. */
abstract class RewardAdProvider(val sdk: AdSdk) {

    /**
     * posId is the platform ad id already resolved from the placement, never the placement key.
     */
    abstract fun loadRewardAd(context: Context, posId: String, preload: Boolean, listener: RewardAdListener): AdHandle?

    /** Shows the video of a registered placement; an unknown placement reports an error. */
    fun show(context: Context, placement: String, preload: Boolean, listener: RewardAdListener): AdHandle? {
        val posId = sdk.getAdId(placement) ?: run {
            // Reported synchronously with code -1 and no load started. The null handle returned
            // must be handled by callers.
            listener.onError(AdException(-1, "no ad for $placement"))
            return null
        }
        return loadRewardAd(context, posId, preload, listener)
    }

    interface RewardAdListener {
        fun onAdLoaded()

        fun onVideoComplete()

        fun onAdClose()

        fun onRewardVerify()

        fun onError(error: AdException)
    }
}
