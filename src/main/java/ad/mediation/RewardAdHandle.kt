/*
 * Lets a caller destroy a loaded reward ad through the AdHandle interface.
 */
package ad.mediation

import com.bytedance.msdk.api.reward.TTRewardAd
import app.lib.common.util.AdHandle

class RewardAdHandle(
    private val ad: TTRewardAd
) : AdHandle {

    override fun destroy() {
        ad.destroy()
    }
}
