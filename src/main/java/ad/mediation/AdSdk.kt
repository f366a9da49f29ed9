package ad.mediation

import com.lanlatra.repository.bean.AdSource
import com.lanlatra.repository.bean.AppConfig

/**
 * One ad platform: its SDK init, the placements it serves (placement key to [AppConfig.AdInfo]) and
 * its three provider factories. [get] keeps one started instance per platform type.
 */
abstract class AdSdk {

    /**
     * Keyed by placement name. A null AdInfo removes its key rather than storing an empty slot.
     */
    private val adSlots = LinkedHashMap<String, AppConfig.AdInfo>()

    /**
     * Built on the first rewardAd() call. NONE skips locking, so concurrent first calls could each
     * build a provider.
     */
    private val rewardProvider by lazy(LazyThreadSafetyMode.NONE) { createRewardAdv() }

    open fun initSdk() {
    }

    open fun release() {
    }

    abstract fun registerAdSlots()

    protected fun registerAdSlot(key: String, adInfo: AppConfig.AdInfo?) {
        // After removal, getAdId returns null for the key.
        if (adInfo == null) adSlots.remove(key) else adSlots[key] = adInfo
    }

    /** The placement's ad id, or null when the placement is not registered or has no id. */
    fun getAdId(placement: String): String? = adSlots[placement]?.adId?.takeIf { it.isNotEmpty() }

    abstract fun createFullScreenAdv(): AdProvider

    abstract fun createRewardAdv(): RewardAdProvider

    abstract fun createSplashAdv(): SplashAdProvider

    fun rewardAd(): RewardAdProvider = rewardProvider

    companion object {
        const val TYPE_CSJ = "csj"
        const val TYPE_YLH = "ylh"
        const val TYPE_KS = "ks"
        const val TYPE_APP = "app"

        private val sdks = HashMap<String, AdSdk>()

        /** The started SDK of [type] (csj, ylh, ks); any other type gives the app's own, ad-free one. */
        @JvmStatic
        fun get(type: String?): AdSdk {
            // Null and unknown types all share the single TYPE_APP instance.
            val key = when (type) {
                TYPE_CSJ, TYPE_YLH, TYPE_KS -> type
                else -> TYPE_APP
            }
            // The lock covers creation, init and slot registration, so each type is built and
            // started once even with concurrent callers.
            return synchronized(sdks) {
                sdks.getOrPut(key) {
                    when (key) {
                        TYPE_CSJ -> CsjAdSdk()
                        TYPE_YLH -> GdtAdSdk()
                        TYPE_KS -> KsAdSdk()
                        else -> AppAdvSdk()
                    }.apply {
                        // initSdk runs before registerAdSlots, and both run inside the lock, so a
                        // slow SDK start blocks every other get call.
                        initSdk()
                        registerAdSlots()
                    }
                }
            }
        }

        /** A platform picked by weight from [sources]; without sources, the configured platform. */
        @JvmStatic
        fun randomSdk(sources: List<AdSource>?): AdSdk {
            val source = sources?.pickRandomAd()
            // A null pick (no sources, or weights that sum to zero) falls back to the configured
            // platform.
            return get(source?.platform ?: AppConfig.getAppConfig().adPlatform)
        }
    }
}
