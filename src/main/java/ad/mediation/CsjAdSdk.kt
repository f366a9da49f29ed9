package ad.mediation

import common.util.lazyValue
import com.lanlatra.basic.app.App
import com.lanlatra.repository.bean.AppConfig

class CsjAdSdk : AdSdk() {

    /**
     * The config is read once through AppConfigFactory on first access and reused by every later
     * read of config.
     */
    private val configHolder = lazyValue(AppConfigFactory)

    val config: AppConfig
        get() = configHolder.value

    val csjAppId: String
        get() = config.adConfigs.csjAdAppid

    /**
     * Passes the configured app id to the ad SDK; an empty or wrong id from the config reaches the
     * SDK unchanged.
     */
    override fun initSdk() {
        AdInitializer.initialize(App.getContext(), csjAppId)
    }

    /**
     * Maps each slot name to the ad info its selector picks from the config; these slot names are
     * the keys the rest of the app registers ads under.
     */
    override fun registerAdSlots() {
        // Reads config once so that every slot is resolved from the same AppConfig instance.
        val appConfig: AppConfig = config
        registerSlot("index_bookshelf", appConfig.resolveAd(BookShelfAdSelector))
        registerSlot("read_bottom", appConfig.resolveAd(ReadBottomAdSelector))
        registerSlot("read_page", appConfig.resolveAd(ReadPageAdSelector))
        registerSlot("read_page2", appConfig.resolveAd(ReadPage2AdSelector))
        registerSlot("splash_page", appConfig.resolveAd(SplashPageAdSelector))
        registerSlot("back_to_front_splash_page", appConfig.resolveAd(BackToFrontSplashAdSelector))
        registerSlot("book_detail", appConfig.resolveAd(BookDetailAdSelector))
        registerSlot("unlock_read_reward_video", appConfig.resolveAd(ReadInterceptRewardAdSelector))
        registerSlot("readingPageWatchingVideoUnlockSection", appConfig.resolveAd(ReadingPageVideoUnlockAdSelector))
        registerSlot("download_reward_video", appConfig.resolveAd(DownloadAdSelector))
        registerSlot("read_end_top", appConfig.resolveAd(ReadEndTopAdSelector))
        registerSlot("read_end_saw", appConfig.resolveAd(ReadEndSawAdSelector))
        registerSlot("listen_reward_video", appConfig.resolveAd(ListenRewardAdSelector))
        registerSlot("watch_video_free_time", appConfig.resolveAd(WatchVideoFreeTimeSelector))
    }

    override fun createFeedAdProvider(): AdProvider {
        return CsjFeedAdProvider(this)
    }

    override fun createRewardAdProvider(): RewardAdProvider {
        return CsjRewardAdProvider(this)
    }

    override fun createSplashAdProvider(): RewardAdProvider2 {
        return CsjSplashAdProvider(this)
    }
}
