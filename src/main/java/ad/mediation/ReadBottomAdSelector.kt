/*
 * Picks the config's readPageBottomAd entry, which CsjAdSdk registers as the read_bottom slot.
 */
package ad.mediation

import com.lanlatra.repository.bean.AppConfig

internal object ReadBottomAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
    override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo = config.readPageBottomAd
}
