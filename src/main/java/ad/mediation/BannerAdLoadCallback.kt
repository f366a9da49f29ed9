/*
 * Turns a banner load result into listener calls: a failure forwards the SDK message and code, and
 * a success passes the banner view to onAdReady.
 */
package ad.mediation

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack
import com.bytedance.msdk.api.banner.TTBannerViewAd

class BannerAdLoadCallback(
    private val listener: AdProvider.AdListener?,
    private val banner: TTBannerViewAd
) : TTAdBannerLoadCallBack {

    override fun onAdFailedToLoad(error: AdError) {
        listener?.onError(error.message, error.code)
    }

    override fun onAdLoaded() {
        // Without a listener, the loaded view is neither fetched nor laid out.
        listener?.let {
            val bannerView = banner.getBannerView()
            centerLayoutParams(bannerView)
            it.onAdReady(bannerView, null, 0f, 0f)
        }
    }
}
