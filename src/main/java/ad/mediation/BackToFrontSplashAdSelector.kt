/*
 * Picks the config's backTofrontAd entry, which CsjAdSdk registers as the
 * back_to_front_splash_page slot.
 */
package ad.mediation

import com.lanlatra.repository.bean.AppConfig

internal object BackToFrontSplashAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
    override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo = config.backTofrontAd
}
