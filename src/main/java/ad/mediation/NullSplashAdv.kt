/*
 * Splash provider whose loadAd ignores container and listener and returns a null handle, so no
 * splash callback follows.
 */
package ad.mediation

import android.view.ViewGroup
import app.lib.common.util.AdHandle

class NullSplashAdv(sdk: AdSdk) : SplashAdProvider(sdk) {
    override fun loadAd(
        posId: String,
        container: ViewGroup,
        listener: SplashAdListener
    ): AdHandle? {
        return null
    }
}
