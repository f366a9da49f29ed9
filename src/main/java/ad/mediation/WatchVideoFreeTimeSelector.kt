/*
 * Picks the config's watchVideoFreeTime entry, which CsjAdSdk registers as the
 * watch_video_free_time slot.
 */
package ad.mediation

import com.lanlatra.repository.bean.AppConfig

internal object WatchVideoFreeTimeSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
    override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo = config.watchVideoFreeTime
}
