package ad.mediation

import android.view.ViewGroup
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import ad.core.AdHandle
import ad.core.getActivityByContext
import lib.log.Logger

internal class GdtSplashProvider(
    sdk: AdSdk
) : SplashAdProvider(sdk) {

    /**
     * Cached across calls: a later load reuses the first SplashAD, with its first position id and
     * listener, and ignores the new ones.
     */
    private var splashAd: SplashAD? = null

    override fun loadAd(
        posId: String,
        container: ViewGroup,
        listener: SplashAdvListener
    ): AdHandle? {
        // The 3000 passed here is the fetch timeout in milliseconds.
        val ad = splashAd ?: SplashAD(
            container.context.getActivityByContext(),
            posId,
            SplashListenerAdapter(
                listener
            ), 3000
        ).also { this.splashAd = it }
        // Fetching and showing happen in one call; the null return gives the caller no way to
        // cancel.
        ad.fetchAndShowIn(container)
        return null
    }

    private class SplashListenerAdapter(
        private val listener: SplashAdvListener
    ) : SplashADListener {
        override fun onADLoaded(l: Long) {
            Logger.debug(TAG, "onADLoaded")
        }

        override fun onADDismissed() {
            Logger.debug(TAG, "onADDismissed")
            listener.onAdClosed()
        }

        override fun onNoAD(adError: AdError) {
            // A failed load is reported as a close, so callers treat "no ad" the same as a
            // dismissed splash and move on.
            listener.onAdClosed()
        }

        override fun onADPresent() {
            Logger.debug(TAG, "onADPresent")
            listener.onShow()
        }

        override fun onADTick(l: Long) {
            Logger.debug(TAG, "onADTick")
        }

        override fun onADExposure() {
            Logger.debug(TAG, "onADExposure")
        }

        override fun onADClicked() {
            listener.onAdClicked()
        }

    }

    private companion object {
        val TAG = "KSSplashAdvImpl"
    }
}
