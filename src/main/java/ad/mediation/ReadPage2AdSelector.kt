/*
 * Picks the config's readPage2Ad entry, which CsjAdSdk registers as the read_page2 slot.
 */
package ad.mediation

import com.lanlatra.repository.bean.AppConfig

internal object ReadPage2AdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
    override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo = config.readPage2Ad
}
