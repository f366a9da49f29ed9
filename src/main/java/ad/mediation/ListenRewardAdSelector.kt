/*
 * Picks the config's listenToWatchAd entry, which CsjAdSdk registers as the listen_reward_video
 * slot.
 */
package ad.mediation

import com.lanlatra.repository.bean.AppConfig

internal object ListenRewardAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
    override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo = config.listenToWatchAd
}
