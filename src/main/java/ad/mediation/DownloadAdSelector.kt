/*
 * Picks the config's downLoadAd entry, which CsjAdSdk registers as the download_reward_video slot.
 */
package ad.mediation

import com.lanlatra.repository.bean.AppConfig

internal object DownloadAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
    override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo = config.downLoadAd
}
