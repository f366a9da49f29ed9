/*
 * Picks the config's startFullScreenAd entry, which CsjAdSdk registers as the splash_page slot.
 */
package ad.mediation

import com.lanlatra.repository.bean.AppConfig

internal object SplashPageAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
    override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo = config.startFullScreenAd
}
