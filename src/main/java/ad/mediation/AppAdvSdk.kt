/*
 * Registers each named ad placement with the AdInfo read from the app config, and supplies this
 * SDK's providers for full-screen, reward and splash ads. registerAdSlots pairs a placement name
 * with a private selector object, and config.getAdInfo receives that selector. Each selector is a
 * function from AppConfig.AndroidAdConfig to one AdInfo field. The config behind those calls is
 * fetched once, on first use, and kept for this instance. All three create methods return the Null
 * providers from this package, built with this SDK.
 */
package ad.mediation

import com.lanlatra.repository.bean.AppConfig

class AppAdvSdk : AdSdk() {
    /**
     * 从AppConfig获取配置
     */
    private val configLazy = lazy(LazyThreadSafetyMode.NONE) {
        // Runs only on the first read of config. LazyThreadSafetyMode.NONE adds no locking, so
        // that first read must not race across threads; registerAdSlots is the first reader in
        // this class.
        AppConfig.getAppConfig()
    }
    /**
     * Every access returns the same cached AppConfig, so this instance does not see a later result
     * of AppConfig.getAppConfig.
     */
    val config: AppConfig
        get() = configLazy.value

    /**
     * 向AdSdk注册对应的广告ID
     */
    override fun registerAdSlots() {
        //书架广告
        registerAdSlot("index_bookshelf", config.getAdInfo(BookShelfAdSelector))
        //阅读页底部广告
        registerAdSlot("read_bottom", config.getAdInfo(ReadPageBottomAdSelector))
        //阅读页广告
        registerAdSlot("read_page", config.getAdInfo(ReadPageAdSelector))
        //阅读页广告2
        registerAdSlot("read_page2", config.getAdInfo(ReadPage2AdSelector))
        //开屏广告
        registerAdSlot("splash_page", config.getAdInfo(FullScreenStartAdSelector))
        //退出后台后返回前台广告
        registerAdSlot("back_to_front_splash_page", config.getAdInfo(BackToFrontAdSelector))
        //图书详情页广告
        registerAdSlot("book_detail", config.getAdInfo(BookDetailBannerAdSelector))
        //解锁阅读激励视频广告
        registerAdSlot("unlock_read_reward_video", config.getAdInfo(ReadInterceptAdSelector))
        //阅读页看视频解锁章节广告
        registerAdSlot("readingPageWatchingVideoUnlockSection", config.getAdInfo(ReadingPageUnlockAdSelector))
        //下载激励视频广告
        registerAdSlot("download_reward_video",config.getAdInfo(downLoadAd))
        //阅读结束页顶部广告数据
        registerAdSlot("read_end_top", config.getAdInfo(ReadEndTopAdSelector))
        //阅读结束页看了又看广告数据
        registerAdSlot("read_end_saw", config.getAdInfo(ReadEndSawAdSelector))
        //听书奖励广告数据
        registerAdSlot("listen_reward_video", config.getAdInfo(ListenRewardAdSelector))
        //免广告时间长度广告数据
        registerAdSlot("watch_video_free_time",config.getAdInfo(WatchVideoFreeTimeAdSelector))
    }

    /**
     * 释放资源，此处无需处理
     */
    override fun release() {
    }

    /**
     * 创建全屏广告提供者
     * @return 全屏广告
     */
    override fun createFullScreenAdv(): AdProvider {
        // The provider built here preloads nothing and its loadNativeAd returns null, so
        // full-screen placements served through it get no ad.
        return NullFullScreenAdv(this)
    }

    /**
     * 创建激励广告提供者
     * @return 激励广告
     */
    override fun createRewardAdv(): RewardAdProvider {
        // NullRewardAdv.loadRewardAd returns a null handle and never calls its RewardAdListener.
        return NullRewardAdv(this)
    }

    /**
     * 创建开屏广告提供者
     * @return 开屏广告
     */
    override fun createSplashAdv(): SplashAdProvider {
        // NullSplashAdv.loadAd returns null without using the container or listener; KsSplashAdv
        // is the provider in this package that actually requests a splash ad.
        return NullSplashAdv(this)
    }

    /** 下载视频广告数据 */
    private object downLoadAd : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config : AppConfig.AndroidAdConfig) : AppConfig.AdInfo {
            // Each selector is a singleton function object that maps the Android ad config to one
            // placement's AdInfo for config.getAdInfo.
            return config.downLoadAd
        }
    }

    /** 阅读结束页顶部广告数据 */
    private object ReadEndTopAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        /**
         * The selectors differ only in the AdInfo field they return; the placement name for each
         * is fixed in registerAdSlots, so this one feeds read_end_top.
         */
        override fun invoke(config : AppConfig.AndroidAdConfig) : AppConfig.AdInfo {
            return config.readEndPageTopAd
        }
    }

    /** 阅读结束页看了又看广告数据 */
    private object ReadEndSawAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config : AppConfig.AndroidAdConfig) : AppConfig.AdInfo {
            return config.readEndPageSawAd
        }
    }

    /** 听书奖励广告数据 */
    private object ListenRewardAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config : AppConfig.AndroidAdConfig) : AppConfig.AdInfo {
            return config.listenToWatchAd
        }
    }

    /** 免广告时间长度广告数据 */
    private object WatchVideoFreeTimeAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config : AppConfig.AndroidAdConfig) : AppConfig.AdInfo {
            return config.watchVideoFreeTime
        }
    }

    /** 书架广告数据 */
    private object BookShelfAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config : AppConfig.AndroidAdConfig) : AppConfig.AdInfo {
            return config.bookShelfAd
        }
    }

    /** 阅读页底部广告数据 */
    private object ReadPageBottomAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config : AppConfig.AndroidAdConfig) : AppConfig.AdInfo {
            return config.readPageBottomAd
        }
    }

    /** 阅读页广告数据 */
    private object ReadPageAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config : AppConfig.AndroidAdConfig) : AppConfig.AdInfo {
            return config.readPageAd
        }
    }

    /** 阅读页广告2数据 */
    private object ReadPage2AdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config : AppConfig.AndroidAdConfig) : AppConfig.AdInfo {
            return config.readPage2Ad
        }
    }

    /** 全屏启动广告数据 */
    private object FullScreenStartAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config : AppConfig.AndroidAdConfig) : AppConfig.AdInfo {
            // Feeds splash_page, the placement SplashAdHelper loads when isBackToFront is false.
            return config.startFullScreenAd
        }
    }

    /** 退出后台后返回前台广告数据 */
    private object BackToFrontAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config : AppConfig.AndroidAdConfig) : AppConfig.AdInfo {
            // The field is spelled backTofrontAd; it feeds back_to_front_splash_page, which
            // SplashAdHelper loads when isBackToFront is true.
            return config.backTofrontAd
        }
    }

    /** 图书详情页广告数据 */
    private object BookDetailBannerAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config : AppConfig.AndroidAdConfig) : AppConfig.AdInfo {
            return config.bookDetailBannerAd
        }
    }

    /**
     * 解锁阅读激励视频广告数据
     */
    private object ReadInterceptAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config : AppConfig.AndroidAdConfig) : AppConfig.AdInfo {
            return config.readInterceptAd
        }
    }

    /**
     * 阅读页看视频解锁章节广告数据
     */
    private  object ReadingPageUnlockAdSelector : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config : AppConfig.AndroidAdConfig) : AppConfig.AdInfo {
            // Registered under readingPageWatchingVideoUnlockSection, a camel-case key unlike the
            // snake-case ones, so any lookup by name must use that exact spelling.
            return config.readingPageWatchingVideoUnlockSection
        }
    }
}
