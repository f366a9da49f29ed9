/*
 * Picks the config's readInterceptAd entry, which CsjAdSdk registers as the
 * unlock_read_reward_video slot.
 */
package ad.mediation

import com.lanlatra.repository.bean.AppConfig

internal object ReadInterceptRewardAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
    override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo = config.readInterceptAd
}
