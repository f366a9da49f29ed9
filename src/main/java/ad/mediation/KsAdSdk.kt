/*
 * Sets up one ad network. It initializes the network's SDK with the app id from the app config,
 * maps named slots to ad info taken from the same config, and creates the feed, reward-video and
 * splash providers. The AppConfig instance is fetched on first use and cached.
 * LazyThreadSafetyMode.NONE does no locking, so a concurrent first access from several threads can
 * call AppConfig.getInstance more than once.
 */
package ad.mediation

import com.lanlatra.basic.app.App
import com.lanlatra.repository.bean.AppConfig

class KsAdSdk : AdSdk() {

    private val configLazy = lazy(LazyThreadSafetyMode.NONE) {
        AppConfig.getInstance()
    }

    val config: AppConfig get() = configLazy.value

    /**
     * This getter reads through the cached config on every access, so it returns whatever
     * adConfigs holds at that moment.
     */
    val ksAdAppId: String
        get() = config.adConfigs.ksAdAppid

    override fun initSdk() {
        KsAdInitializer.init(
            App.getInstance(),
            ksAdAppId
        )
    }

    override fun registerAdSlots() {
        // The getter is copied to a local once, and all fourteen registrations below use that
        // copy.
        val config = config
        // Each registration pairs a fixed slot name with the ad info that the lambda picks out of
        // the config.
        registerAdSlot("index_bookshelf", config.getAdInfo { it.bookShelfAd })
        registerAdSlot("read_page", config.getAdInfo { it.readPageAd })
        registerAdSlot("read_page2", config.getAdInfo { it.readPage2Ad })
        registerAdSlot("read_bottom", config.getAdInfo { it.readPageBottomAd })
        // The launch splash and the back-to-front splash read separate config fields, so each can
        // carry its own ad info.
        registerAdSlot("splash_page", config.getAdInfo { it.startFullScreenAd })
        registerAdSlot(
            "back_to_front_splash_page",
            config.getAdInfo { it.backTofrontAd })
        registerAdSlot("book_detail", config.getAdInfo { it.bookDetailBannerAd })
        registerAdSlot(
            "unlock_read_reward_video",
            config.getAdInfo { it.readInterceptAd })
        registerAdSlot(
            "readingPageWatchingVideoUnlockSection",
            config.getAdInfo { it.readingPageWatchingVideoUnlockSection })
        registerAdSlot(
            "download_reward_video",
            config.getAdInfo { it.downLoadAd })
        registerAdSlot(
            "read_end_top",
            config.getAdInfo { it.readEndPageTopAd })
        registerAdSlot(
            "read_end_saw",
            config.getAdInfo { it.readEndPageSawAd })
        registerAdSlot(
            "listen_reward_video",
            config.getAdInfo { it.listenToWatchAd })
        registerAdSlot("watch_video_free_time", config.getAdInfo { it.watchVideoFreeTime })
    }

    /**
     * Full-screen requests are served by the feed provider.
     */
    override fun createFullScreenAdv(): AdProvider {
        return KsFeedProvider(this)
    }

    override fun createRewardAdv(): RewardAdProvider {
        return KsRewardVideoProvider(this)
    }

    override fun createSplashAdv(): SplashAdProvider {
        return KsSplashAdv(this)
    }
}
