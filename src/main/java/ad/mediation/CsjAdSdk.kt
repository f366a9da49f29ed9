/*
 * Connects the mediation SDK to the app. The app config is read once, lazily, and supplies both
 * the app id used for SDK initialisation and the ad info for each named slot. registerAdSlots
 * pairs fourteen slot names with selector objects, and getAdInfo applies each selector to the
 * config. The three factory methods hand this instance to the banner and native, reward, and
 * splash providers.
 */
package ad.mediation

import com.lanlatra.basic.app.App
import com.lanlatra.repository.bean.AppConfig

class CsjAdSdk : AdSdk() {

    /**
     * LazyThreadSafetyMode.NONE takes no lock, so the first access must come from a single thread;
     * after that the same AppConfig is reused.
     */
    private val configHolder = lazy(LazyThreadSafetyMode.NONE, AppConfigFactory)

    val config: AppConfig
        get() = configHolder.value

    /**
     * Read from the cached config on every access rather than stored separately.
     */
    val csjAppId: String
        get() = config.adConfigs.csjAdAppid

    override fun initSdk() {
        AdInitializer.initialize(App.getContext(), csjAppId)
    }

    override fun registerAdSlots() {
        val appConfig: AppConfig = config
        registerAdSlot("index_bookshelf", appConfig.getAdInfo(BookShelfAdSelector))
        registerAdSlot("read_bottom", appConfig.getAdInfo(ReadBottomAdSelector))
        registerAdSlot("read_page", appConfig.getAdInfo(ReadPageAdSelector))
        registerAdSlot("read_page2", appConfig.getAdInfo(ReadPage2AdSelector))
        registerAdSlot("splash_page", appConfig.getAdInfo(SplashPageAdSelector))
        registerAdSlot("back_to_front_splash_page", appConfig.getAdInfo(BackToFrontSplashAdSelector))
        registerAdSlot("book_detail", appConfig.getAdInfo(BookDetailAdSelector))
        registerAdSlot("unlock_read_reward_video", appConfig.getAdInfo(ReadInterceptRewardAdSelector))
        registerAdSlot("readingPageWatchingVideoUnlockSection", appConfig.getAdInfo(ReadingPageVideoUnlockAdSelector))
        registerAdSlot("download_reward_video", appConfig.getAdInfo(DownloadAdSelector))
        registerAdSlot("read_end_top", appConfig.getAdInfo(ReadEndTopAdSelector))
        registerAdSlot("read_end_saw", appConfig.getAdInfo(ReadEndSawAdSelector))
        registerAdSlot("listen_reward_video", appConfig.getAdInfo(ListenRewardAdSelector))
        registerAdSlot("watch_video_free_time", appConfig.getAdInfo(WatchVideoFreeTimeSelector))
    }

    override fun createFullScreenAdv(): AdProvider {
        return CsjFeedAdProvider(this)
    }

    override fun createRewardAdv(): RewardAdProvider {
        return CsjRewardAdProvider(this)
    }

    override fun createSplashAdv(): SplashAdProvider {
        return CsjSplashAdProvider(this)
    }
}
