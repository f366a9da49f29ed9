/*
 * Picks the config's bookDetailBannerAd entry, which CsjAdSdk registers as the book_detail slot.
 */
package ad.mediation

import com.lanlatra.repository.bean.AppConfig

internal object BookDetailAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
    override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo = config.bookDetailBannerAd
}
