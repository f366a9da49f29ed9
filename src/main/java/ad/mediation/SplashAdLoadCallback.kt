package ad.mediation

import android.view.ViewGroup
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.splash.TTSplashAd
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback

/**
 * Shows the splash on success; failure and timeout both call onFinish, so the caller can always
 * move on.
 */
class SplashAdLoadCallback(
    private val listener: SplashAdProvider.SplashAdListener,
    private val ad: TTSplashAd,
    private val container: ViewGroup
) : TTSplashAdLoadCallback {

    override fun onSplashAdLoadSuccess() {
        // The ad is added to the container that was passed in when loading.
        ad.showAd(container)
    }

    override fun onSplashAdLoadFail(error: AdError?) {
        listener.onFinish()
    }

    override fun onAdLoadTimeout() {
        listener.onFinish()
    }
}
