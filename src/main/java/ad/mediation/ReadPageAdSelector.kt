/*
 * Picks the config's readPageAd entry, which CsjAdSdk registers as the read_page slot.
 */
package ad.mediation

import com.lanlatra.repository.bean.AppConfig

internal object ReadPageAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
    override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo = config.readPageAd
}
