/*
 * Fetches a splash ad into a given container and reports what happens to it through a
 * SplashAdListener. The listener gets onShow when the ad appears, onClick on a click, and onFinish
 * when the ad is dismissed or no ad is available. The remaining SDK callbacks are only logged.
 */
package ad.mediation

import android.view.ViewGroup
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import android.util.Log
import app.lib.common.util.AdHandle
import util.ContextUtils

internal class GdtSplashProvider(
    sdk: AdSdk
) : SplashAdProvider(sdk) {

    /**
     * SplashAD is given the activity that ContextUtils.getActivity resolves from the container's
     * context, not the context itself.
     */
    override fun loadAd(
        posId: String,
        container: ViewGroup,
        listener: SplashAdListener
    ): AdHandle? {
        // Each load makes its own SplashAD, with its position id and listener. The 3000 passed
        // here is the fetch timeout in milliseconds.
        val ad = SplashAD(
            ContextUtils.getActivity(container.context),
            posId,
            SplashListenerAdapter(
                listener
            ), 3000
        )
        // fetchAndShowIn both fetches and displays into the container, so no separate show call is
        // made, and the caller gets no handle back.
        ad.fetchAndShowIn(container)
        return null
    }

    private class SplashListenerAdapter(
        private val listener: SplashAdListener
    ) : SplashADListener {
        override fun onADLoaded(l: Long) {
            Log.d(TAG, "onADLoaded")
        }

        override fun onADDismissed() {
            Log.d(TAG, "onADDismissed")
            listener.onFinish()
        }

        /**
         * A failed fetch ends the splash the same way a dismissal does, so the caller carries on
         * along one path whether or not an ad was shown. The AdError details are not passed on.
         */
        override fun onNoAD(adError: AdError) {
            listener.onFinish()
        }

        override fun onADPresent() {
            Log.d(TAG, "onADPresent")
            listener.onShow()
        }

        override fun onADTick(l: Long) {
            Log.d(TAG, "onADTick")
        }

        override fun onADExposure() {
            Log.d(TAG, "onADExposure")
        }

        override fun onADClicked() {
            listener.onClick()
        }

    }

    private companion object {
        val TAG = "KSSplashAdvImpl"
    }
}
