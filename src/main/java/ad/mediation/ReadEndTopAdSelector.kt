/*
 * Picks the config's readEndPageTopAd entry, which CsjAdSdk registers as the read_end_top slot.
 */
package ad.mediation

import com.lanlatra.repository.bean.AppConfig

internal object ReadEndTopAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
    override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo = config.readEndPageTopAd
}
