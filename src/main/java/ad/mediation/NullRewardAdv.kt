/*
 * Reward provider whose loadRewardAd never calls the listener and returns a null handle, so no
 * reward ad follows.
 */
package ad.mediation

import android.content.Context
import app.lib.common.util.AdHandle

class NullRewardAdv(sdk: AdSdk) : RewardAdProvider(sdk) {
    override fun loadRewardAd(
        context: Context,
        posId: String,
        preload: Boolean,
        listener: RewardAdListener
    ): AdHandle? {
        return null
    }

    companion object
}
