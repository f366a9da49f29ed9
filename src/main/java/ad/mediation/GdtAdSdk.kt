/*
 * Connects the GDT SDK to the mediation layer. initSdk starts the SDK with the application context
 * and an app id read from AppConfig. registerAdSlots binds each placement name to one entry of the
 * Android ad config, and the three create methods hand out Gdt-backed providers bound to this SDK.
 * All config access goes through getConfig, which reads one lazily fetched AppConfig, so the app
 * id and every slot come from the same instance. The private function objects hold the mapping
 * from each slot to its config field.
 */
package ad.mediation

import com.lanlatra.basic.app.App
import com.lanlatra.repository.bean.AppConfig
import com.qq.e.comm.managers.GDTADManager

class GdtAdSdk : AdSdk() {

    /**
     * The app id is read through getConfig, so if nothing has touched the config yet, this call is
     * what fetches AppConfig.
     */
    override fun initSdk() {
        GDTADManager.getInstance().initWith(App.getContext(), getYlhAppId())
    }

    /**
     * Registers 14 slots in a fixed order. The string is the slot key and the object picks its
     * AdInfo; for example, splash_page resolves to startFullScreenAd and back_to_front_splash_page
     * to backTofrontAd.
     */
    override fun registerAdSlots() {
        val config = getConfig()

        registerAdSlot("index_bookshelf", config.getAdInfo(BookShelfAdField))

        registerAdSlot("read_page", config.getAdInfo(ReadPageAdField))

        registerAdSlot("read_page2", config.getAdInfo(ReadPage2AdField))

        registerAdSlot("read_bottom", config.getAdInfo(ReadBottomAdField))

        registerAdSlot("splash_page", config.getAdInfo(SplashPageAdField))

        registerAdSlot("back_to_front_splash_page", config.getAdInfo(BackToFrontSplashAdField))

        registerAdSlot("book_detail", config.getAdInfo(BookDetailAdField))

        registerAdSlot("unlock_read_reward_video", config.getAdInfo(UnlockReadRewardVideoAdField))

        registerAdSlot("readingPageWatchingVideoUnlockSection", config.getAdInfo(ReadingPageWatchingVideoUnlockAdField))

        registerAdSlot("download_reward_video", config.getAdInfo(DownloadAdField))

        registerAdSlot("read_end_top", config.getAdInfo(ReadEndTopAdField))

        registerAdSlot("read_end_saw", config.getAdInfo(ReadEndSawAdField))

        registerAdSlot("listen_reward_video", config.getAdInfo(ListenRewardAdField))

        registerAdSlot("watch_video_free_time", config.getAdInfo(WatchVideoFreeTimeAdField))
    }

    /**
     * Each of the three factories builds a new provider on every call and passes this SDK to it;
     * nothing is cached here.
     */
    override fun createFullScreenAdv(): AdProvider {
        return GdtNativeAdProvider(this)
    }

    override fun createRewardAdv(): RewardAdProvider {
        return GdtRewardVideoLoader(this)
    }

    override fun createSplashAdv(): SplashAdProvider {
        return GdtSplashProvider(this)
    }


    /**
     * The id is looked up again on each call rather than stored, so it always matches the
     * AppConfig instance used for the slots.
     */
    fun getYlhAppId(): String = getConfig().adConfigs.ylhAdAppid

    /**
     * Each private object below is a function value from the Android ad config to one of its
     * AdInfo entries. Objects are named after the slot, not the field, so this one serves
     * download_reward_video by returning downLoadAd.
     */
    private object DownloadAdField: (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo {
            return config.downLoadAd
        }
    }

    private object ReadEndTopAdField: (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo {
            return config.readEndPageTopAd
        }
    }

    private object ReadEndSawAdField: (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo {
            return config.readEndPageSawAd
        }
    }


    private object ListenRewardAdField : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo {

            return config.listenToWatchAd
        }
    }

    private object WatchVideoFreeTimeAdField: (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo {
            return config.watchVideoFreeTime
        }
    }

    private object BookShelfAdField: (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo {
            return config.bookShelfAd
        }
    }

    private object ReadPageAdField : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo {
            return config.readPageAd
        }
    }

    private object ReadPage2AdField : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo {
            return config.readPage2Ad
        }
    }

    private object ReadBottomAdField : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo {
            return config.readPageBottomAd
        }

    }

    private object SplashPageAdField: (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo {
            return config.startFullScreenAd
        }
    }

    private object BackToFrontSplashAdField: (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo {
            return config.backTofrontAd
        }
    }

    private object BookDetailAdField: (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo {
            return config.bookDetailBannerAd
        }
    }

    /**
     * The unlock_read_reward_video slot reads readInterceptAd, a field whose name differs from the
     * slot.
     */
    private object UnlockReadRewardVideoAdField: (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo {
            return config.readInterceptAd
        }
    }

    private object ReadingPageWatchingVideoUnlockAdField: (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo {
        override fun invoke(config: AppConfig.AndroidAdConfig): AppConfig.AdInfo {
            return config.readingPageWatchingVideoUnlockSection
        }
    }

    /**
     * LazyThreadSafetyMode.NONE takes no lock, so if two threads reach the first read together,
     * AppConfig.getInstance can run twice. Once a value is stored, every read returns that same
     * object.
     */
    val configLazy = lazy(LazyThreadSafetyMode.NONE, AppConfigProvider)


    /**
     * lazy accepts any () -> AppConfig, so this object serves as the initializer.
     */
    private object AppConfigProvider : () -> AppConfig {
        override fun invoke(): AppConfig = AppConfig.getInstance()
    }


    /**
     * This is the single access point for configuration; initSdk, registerAdSlots and getYlhAppId
     * all read through it.
     */
    fun getConfig(): AppConfig {
        return configLazy.value
    }

}
