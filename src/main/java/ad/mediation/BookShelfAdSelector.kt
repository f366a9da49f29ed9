/*
 * Picks the config's bookShelfAd entry, which CsjAdSdk registers as the index_bookshelf slot.
 */
package ad.mediation

import com.lanlatra.repository.bean.AppConfig

internal object BookShelfAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
    override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo = config.bookShelfAd
}
