package ad.mediation

import android.view.ViewGroup
import app.lib.common.util.AdHandle

/** Splash ads of one platform, shown into a container. */
abstract class SplashAdProvider(val sdk: AdSdk) {

    abstract fun loadAd(posId: String, container: ViewGroup, listener: SplashAdListener): AdHandle?

    /** Shows the splash of a registered placement; an unknown placement finishes at once. */
    fun loadByPlacement(placement: String, container: ViewGroup, listener: SplashAdListener): AdHandle? {
        val posId = sdk.getAdId(placement) ?: run {
            // An unknown placement ends the splash instead of reporting an error, so the caller
            // continues as if the ad had finished.
            listener.onFinish()
            return null
        }
        return loadAd(posId, container, listener)
    }

    interface SplashAdListener {
        fun onFinish()

        fun onClick()

        fun onShow()
    }
}
