/*
 * Builds a reward video request tagged with the current user id, if there is one, and starts
 * loading it. The load callback shows the ad once it is cached. The returned handle lets the
 * caller destroy the ad.
 */
package ad.mediation

import android.content.Context
import com.bytedance.msdk.api.AdSlot
import com.bytedance.msdk.api.reward.TTRewardAd
import com.lanlatra.basic.bean.User
import app.lib.common.util.AdHandle
import util.ContextUtils

class CsjRewardAdProvider(
    sdk: AdSdk
) : RewardAdProvider(sdk) {

    override fun loadRewardAd(
        context: Context,
        posId: String,
        preload: Boolean,
        listener: RewardAdListener
    ): AdHandle {
        // With no user instance the id is null, and the slot is given a null user id.
        val userId = User.getInstance()?.userId
        val option = createOption()
        val slot = AdSlot.Builder()
            .setTTVideoOption(option)
            .setRewardName("继续阅读")
            .setRewardAmount(3)
            .setUserID(userId?.toString())
            .setAdStyleType(1)
            .build()
        val target = ContextUtils.getActivity(context)
        val rewardAd = TTRewardAd(target, posId)
        rewardAd.loadRewardAd(slot, RewardAdLoadCallback(listener, rewardAd, context))
        return RewardAdHandle(rewardAd)
    }
}
