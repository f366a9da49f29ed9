package ad.mediation

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.splash.TTSplashAdListener

/**
 * Maps splash events to the listener; a show failure, a dismiss and a skip all end up in
 * onFinish.
 */
class SplashAdEventListener(
    private val listener: SplashAdProvider.SplashAdListener
) : TTSplashAdListener {

    override fun onAdShow() {
        listener.onShow()
    }

    override fun onAdShowFail(error: AdError?) {
        listener.onFinish()
    }

    override fun onAdClicked() {
        listener.onClick()
    }

    override fun onAdDismiss() {
        listener.onFinish()
    }

    override fun onAdSkip() {
        listener.onFinish()
    }
}
