/*
 * Picks the config's readingPageWatchingVideoUnlockSection entry, which CsjAdSdk registers under
 * the slot of the same name.
 */
package ad.mediation

import com.lanlatra.repository.bean.AppConfig

internal object ReadingPageVideoUnlockAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
    override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo = config.readingPageWatchingVideoUnlockSection
}
