/*
 * Forwards banner events to an optional ad listener. A failed show and a close both become
 * onClose, and every other event is ignored.
 */
package ad.mediation

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.banner.TTAdBannerListener

class BannerAdEventListener(
    private val listener: AdProvider.AdListener?
) : TTAdBannerListener {

    override fun onAdShow() {
    }

    override fun onAdClicked() {
    }

    override fun onAdShowFail(error: AdError?) {
        listener?.onClose()
    }

    override fun onAdClosed() {
        listener?.onClose()
    }

    override fun onAdOpened() {
    }

    override fun onAdLeftApplication() {
    }
}
