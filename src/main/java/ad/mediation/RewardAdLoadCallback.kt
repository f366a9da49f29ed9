/*
 * Drives a reward video from load to close. A successful load reports onAdLoaded, and once the
 * video is cached it is shown at once on the activity found from the stored context. Show failures
 * and video errors are wrapped in AdException. Close, completion and reward verification are
 * forwarded, and shows, skips and clicks are ignored.
 */
package ad.mediation

import android.content.Context
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.reward.TTRewardAd
import com.bytedance.msdk.api.reward.TTRewardedAdListener
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback
import util.ContextUtils

class RewardAdLoadCallback(
    private val listener: RewardAdProvider.RewardAdListener,
    private val ad: TTRewardAd,
    private val context: Context
) : TTRewardedAdLoadCallback {

    override fun onRewardVideoLoadFail(error: AdError) {
        listener.onError(AdException(error.code, error.message))
    }

    override fun onRewardVideoAdLoad() {
        listener.onAdLoaded()
    }

    override fun onRewardVideoCached() {
        // The ad is shown when it is cached, not when it loads, so onAdLoaded comes before
        // playback.
        ad.showRewardAd(ContextUtils.getActivity(context), object : TTRewardedAdListener {

            override fun onRewardedAdShow() {
            }

            override fun onRewardedAdShowFail(error: AdError) {
                listener.onError(AdException(error.code, error.message))
            }

            override fun onSkippedVideo() {
            }

            override fun onRewardClick() {
            }

            override fun onRewardedAdClosed() {
                listener.onAdClose()
            }

            override fun onVideoComplete() {
                listener.onVideoComplete()
            }

            override fun onVideoError() {
                // Video errors carry no SDK code, so code 0 is used.
                listener.onError(AdException(0, "video error"))
            }

            override fun onRewardVerify(item: RewardItem?) {
                // The reward item is dropped; the listener learns only that the reward was
                // verified.
                listener.onRewardVerify()
            }
        })
    }
}
