/*
 * Loads a reward video through the SDK's RewardVideoAD and shows it as soon as loading finishes.
 * Load, reward, completion, close and error events go on to the caller's RewardAdListener. The
 * adapter is built before the ad, so it reaches the ad through a lambda that reads the local
 * variable when a callback fires. No handle comes back, so a caller cannot cancel a load started
 * here.
 */
package ad.mediation

import android.content.Context
import com.lanlatra.advlib.RewardVideoAdvException
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.tencent.bugly.crashreport.CrashReport
import app.lib.common.util.AdHandle

internal class GdtRewardVideoLoader(sdk: AdSdk) : RewardAdProvider(sdk) {

    override fun loadRewardAd(
        context: Context,
        posId: String,
        preload: Boolean,
        listener: RewardAdListener
    ): AdHandle? {
        // Holder so the listener can reach the ad that is created after it
        var ad: RewardVideoAD? = null
        // The lambda captures `ad` by reference, so when onADLoad fires after the next line has
        // assigned it, adRef() returns the created ad rather than null.
        val reward = RewardVideoListenerAdapter(listener) { ad }
        ad = RewardVideoAD(context, posId, reward, true)
        ad.loadAD()
        return null
    }

    private class RewardVideoListenerAdapter(
        private val listener: RewardAdListener,
        private val adRef: () -> RewardVideoAD?
    ) : RewardVideoADListener {
        override fun onADLoad() {
            listener.onAdLoaded()
            // The listener hears onAdLoaded before showAD runs. The safe call skips showing if the
            // reference is still null.
            adRef()?.showAD()
        }

        override fun onVideoCached() {
            // ignore
        }

        override fun onADShow() {
            // ignore
        }

        override fun onADExpose() {
            // ignore
        }

        override fun onReward(map: MutableMap<String, Any>?) {
            listener.onRewardVerify()
        }

        override fun onADClick() {
            // ignore
        }

        override fun onVideoComplete() {
            listener.onVideoComplete()
        }

        override fun onADClose() {
            listener.onAdClose()
        }

        /**
         * Each error is reported twice, first to the crash reporter as a caught
         * RewardVideoAdvException and then to the listener as an AdException, both carrying the
         * same code and message.
         */
        override fun onError(adError: AdError) {
            CrashReport.postCatchedException(
                RewardVideoAdvException(
                    adError.errorCode,
                    adError.errorMsg
                )
            )
            listener.onError(
                AdException(
                    adError.errorCode,
                    adError.errorMsg
                )
            )
        }

    }
}
