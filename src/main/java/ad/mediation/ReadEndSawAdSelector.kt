/*
 * Picks the config's readEndPageSawAd entry, which CsjAdSdk registers as the read_end_saw slot.
 */
package ad.mediation

import com.lanlatra.repository.bean.AppConfig

internal object ReadEndSawAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
    override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo = config.readEndPageSawAd
}
