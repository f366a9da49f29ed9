/*
 * Loads a splash ad into the given container. The ad is shown from the load callback, and the
 * outcome is reported only through SplashAdListener.
 */
package ad.mediation

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.msdk.api.AdSlot
import com.bytedance.msdk.api.splash.TTSplashAd
import app.lib.common.util.AdHandle
import util.ContextUtils

class CsjSplashAdProvider(
    sdk: AdSdk
) : SplashAdProvider(sdk) {

    override fun loadAd(
        posId: String,
        container: ViewGroup,
        listener: SplashAdListener
    ): AdHandle? {
        val activity = ContextUtils.getActivity(container.context, Activity::class.java)
        val splashAd = TTSplashAd(activity, posId)
        splashAd.setTTAdSplashListener(SplashAdEventListener(listener))
        val slot = AdSlot.Builder()
            .setImageAdSize(1080, 1920)
            .build()
        // After 4000 ms without a load the timeout path calls onFinish.
        val timeoutMs = 4000
        splashAd.loadAd(slot, SplashAdLoadCallback(listener, splashAd, container), timeoutMs)
        // Returns null, so the caller gets no AdHandle and learns what happened only through the
        // listener.
        return null
    }
}
