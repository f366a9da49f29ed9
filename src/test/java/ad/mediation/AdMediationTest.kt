/*
 * Checks the ad layer for the csj, ylh and ks platforms and the none type. It covers singletons
 * and placement ids for each type, weighted random choice, reward video, feed and banner loads
 * with disposal, and the splash flow. setUp stores a config JSON through TestConfig in which each
 * placement field gets the id 9000 plus its index. It also clears every nextLoadError hook and
 * starts a Robolectric activity. Tests that want a failure set a hook before loading. Listener
 * results are only checked after idle() drains the main looper.
 */
package ad.mediation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.bytedance.msdk.api.TTMediationAdSdk
import com.kwad.sdk.api.KsAdSDK
import com.google.gson.Gson
import com.lanlatra.repository.bean.AdSource
import com.qq.e.comm.managers.GDTADManager
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.bytedance.msdk.api.AdError as CsjError
import com.qq.e.comm.util.AdError as GdtError
import testsupport.TestConfig
import org.junit.After

/** J21: the four platforms through their SDK stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AdMediationTest {

    /**
     * Pairs each config field name with the placement key that ids are looked up by. The order
     * matters, because the field at index i gets the id 9000 + i, so read_bottom is 9001.
     */
    private val fields = listOf(
        "bookShelfAd" to "index_bookshelf", "readPageBottomAd" to "read_bottom", "readPageAd" to "read_page",
        "readPage2Ad" to "read_page2", "startFullScreenAd" to "splash_page",
        "backTofrontAd" to "back_to_front_splash_page", "bookDetailBannerAd" to "book_detail",
        "readInterceptAd" to "unlock_read_reward_video",
        "readingPageWatchingVideoUnlockSection" to "readingPageWatchingVideoUnlockSection",
        "downLoadAd" to "download_reward_video", "readEndPageTopAd" to "read_end_top",
        "readEndPageSawAd" to "read_end_saw", "listenToWatchAd" to "listen_reward_video",
        "watchVideoFreeTime" to "watch_video_free_time"
    )
    private val platforms = listOf("csj", "ylh", "ks")
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // Builds entries of the form "field":{"adId":"id"}; index 0 gives bookShelfAd the id 9000.
        val ads = fields.mapIndexed { i, (field, _) -> "\"$field\":{\"adId\":\"${9000 + i}\"}" }.joinToString(",")
        // Wraps the placement entries under androidAdConfig, next to the platform name and the app
        // id of each platform.
        val json = "{\"adPlatform\":\"csj\",\"adConfigs\":{\"csjAdAppid\":\"5001\",\"ylhAdAppid\":\"1101\"," +
            "\"ksAdAppid\":\"5002\"},\"androidAdConfig\":{$ads}}"
        TestConfig.set(json)
        // Resets the failure hooks so that a failure set by an earlier test cannot leak into this
        // one.
        TTMediationAdSdk.nextLoadError = null
        GDTADManager.nextLoadError = null
        KsAdSDK.nextLoadError = null
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MMKV.initialize(activity.application)
    }

    /**
     * Clears the stored config so that later tests do not see these placements.
     */
    @After
    fun tearDown() = TestConfig.set(null)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Ad sources as the app's config gives them. */
    private fun sources(vararg weights: Pair<String, Int>): List<AdSource> = Gson().fromJson(
        weights.joinToString(",", "[", "]") { (p, w) -> "{\"platform\":\"$p\",\"weight\":$w}" }, Array<AdSource>::class.java).toList()

    @Test
    fun eachPlatformRegistersTheFourteenPlacements() {
        // none maps to AppAdvSdk, which must still answer every placement id.
        val types = mapOf("csj" to CsjAdSdk::class, "ylh" to GdtAdSdk::class, "ks" to KsAdSdk::class,
            "none" to AppAdvSdk::class)
        for ((type, cls) in types) {
            val sdk = AdSdk.get(type)
            assertEquals(cls, sdk::class)
            // get caches by type, so a second call returns the same instance.
            assertSame(sdk, AdSdk.get(type))
            fields.forEachIndexed { i, (_, key) -> assertEquals("$type $key", "${9000 + i}", sdk.getAdId(key)) }
        }
    }

    @Test
    fun randomSdkPicksByWeight() {
        // With weights 1 and 3, ks is expected about 600 of 800 times. A weight of 0 must never be
        // picked, so every other pick has to be csj.
        val sources = sources("csj" to 1, "ks" to 3, "ylh" to 0)
        val picks = (1..800).map { AdSdk.randomSdk(sources)::class }
        val ks = picks.count { it == KsAdSdk::class }
        assertTrue("ks picked $ks of 800", ks in 520..680)
        assertEquals(800 - ks, picks.count { it == CsjAdSdk::class })
        // A null list, an empty list or weights that are all zero fall back to the csj type.
        assertTrue(AdSdk.randomSdk(null) is CsjAdSdk)
        assertTrue(AdSdk.randomSdk(emptyList()) is CsjAdSdk)
        assertTrue(AdSdk.randomSdk(sources("ks" to 0, "ylh" to 0)) is CsjAdSdk)
    }

    /**
     * Records the callback names in order along with the last error, so tests can check both which
     * events came and their sequence.
     */
    private class RewardRecorder : RewardAdProvider.RewardAdListener {
        val events = ArrayList<String>()
        var error: AdException? = null
        override fun onAdLoaded() { events += "loaded" }
        override fun onVideoComplete() { events += "complete" }
        override fun onAdClose() { events += "close" }
        override fun onRewardVerify() { events += "verify" }
        override fun onError(error: AdException) { events += "error"; this.error = error }
    }

    @Test
    fun rewardVideoLoadsVerifiesAndClosesOnEachPlatform() {
        for (type in platforms) {
            val recorder = RewardRecorder()
            AdSdk.get(type).rewardAd().show(activity, "download_reward_video", true, recorder)
            idle()
            // The set check lets complete and verify come in either order, while loaded must come
            // first and close last.
            assertEquals(type, setOf("loaded", "complete", "verify", "close"), recorder.events.toSet())
            assertEquals(type, "loaded", recorder.events.first())
            assertEquals(type, "close", recorder.events.last())
        }
        val none = RewardRecorder()
        // The none type returns null from show and never calls the listener, even after idle.
        assertNull(AdSdk.get("none").rewardAd().show(activity, "download_reward_video", true, none))
        idle()
        assertTrue(none.events.isEmpty())
    }

    @Test
    fun rewardVideoErrorsReachTheListener() {
        // csj and ylh fail with error objects that carry codes; ks fails with only a message.
        TTMediationAdSdk.nextLoadError = CsjError(20001, "no fill")
        GDTADManager.nextLoadError = GdtError(5004, "no ad")
        KsAdSDK.nextLoadError = "no ad"
        val codes = platforms.map { type ->
            RewardRecorder().also { AdSdk.get(type).rewardAd().show(activity, "listen_reward_video", true, it) }
        }.onEach { idle() }.map { assertEquals(listOf("error"), it.events); it.error!!.code }
        // csj and ylh pass their codes through unchanged, while ks, given only a message, reports
        // 40003.
        assertEquals(listOf(20001, 5004, 40003), codes)
        val unknown = RewardRecorder()
        // An unknown placement returns null and reports -1 before any idle, so that error is
        // delivered at once.
        assertNull(AdSdk.get("ks").rewardAd().show(activity, "no_such_place", true, unknown))
        assertEquals(-1, unknown.error!!.code)
    }

    /**
     * Keeps every ready view and every error code; close events are ignored.
     */
    private class FeedRecorder : AdProvider.AdListener {
        val views = ArrayList<View>()
        val errors = ArrayList<Int>()
        override fun onAdReady(view: View, data: Any?, width: Float, height: Float) { views += view }
        override fun onError(msg: String?, code: Int) { errors += code }
        override fun onClose() {}
    }

    @Test
    fun feedAndBannerHandAViewAndStopAfterDisposal() {
        for (type in platforms) {
            val sdk = AdSdk.get(type)
            val provider = sdk.createFullScreenAdv()
            val shown = FeedRecorder()
            // loadNativeAd returns a disposable handle, and the read_bottom feed must deliver
            // exactly one view.
            val disposable = provider.loadNativeAd(sdk.getAdId("read_bottom"), 1, activity, shown)!!
            idle()
            assertEquals(type, 1, shown.views.size)
            disposable.dispose()
            assertTrue(disposable.isDisposed)

            val dropped = FeedRecorder()
            // Disposing before idle must drop the pending load, so neither a view nor an error
            // reaches the listener.
            provider.loadNativeAd(sdk.getAdId("read_bottom"), 1, activity, dropped)!!.dispose()
            idle()
            assertTrue(type, dropped.views.isEmpty() && dropped.errors.isEmpty())
        }
        val banner = FeedRecorder()
        val ylh = AdSdk.get("ylh").createFullScreenAdv()
        // Two preloads for different placements on one ylh provider must each hand a distinct view
        // to the shared listener.
        ylh.preload(AdSdk.get("ylh").getAdId("book_detail"), 1, activity, banner)
        ylh.preload(AdSdk.get("ylh").getAdId("read_bottom"), 1, activity, banner)
        idle()
        assertEquals(2, banner.views.size)
        assertNotSame(banner.views[0], banner.views[1])
        // 9001 is the read_bottom id; the failed csj load must pass code 20002 to onError.
        TTMediationAdSdk.nextLoadError = CsjError(20002, "no fill")
        val failed = FeedRecorder()
        AdSdk.get("csj").createFullScreenAdv().loadNativeAd("9001", 1, activity, failed)
        idle()
        assertEquals(listOf(20002), failed.errors)
    }

    @Test
    fun splashShowsAndFinishesOnEachPlatform() {
        // One container is reused and emptied before each round, so childCount shows whether this
        // round attached an ad.
        val container = FrameLayout(activity)
        activity.setContentView(container)
        for (type in platforms) {
            for (fail in listOf(false, true)) {
                when {
                    !fail -> Unit
                    type == "csj" -> TTMediationAdSdk.nextLoadError = CsjError(1, "none")
                    type == "ylh" -> GDTADManager.nextLoadError = GdtError(1, "none")
                    else -> KsAdSDK.nextLoadError = "none"
                }
                container.removeAllViews()
                var shown = false
                var finished = 0
                // The sources lambda gives only the current platform a weight of 1, which forces
                // each round onto that platform.
                val helper = SplashAdHelper.create(container)
                helper.adSourcesProvider = { sources(type to 1) }
                helper.showCallback = { shown = true }
                helper.finishCallback = { finished++ }
                helper.loadSplash(fail)
                idle()
                // finishCallback must fire exactly once on both success and failure. showCallback
                // and an attached view must appear only on success.
                assertEquals("$type fail=$fail", 1, finished)
                assertEquals("$type fail=$fail", !fail, shown)
                assertEquals("$type fail=$fail", !fail, container.childCount > 0)
                helper.destroyAd()
            }
        }
        // a second load on one ylh provider answers its own listener
        val finished = ArrayList<Int>()
        // Both loads are made before idle, so a finish order of 1 then 2 shows the listeners are
        // kept apart and called in load order.
        val gdt = AdSdk.get("ylh").createSplashAdv()
        for (i in 1..2) gdt.loadByPlacement("splash_page", container, object : SplashAdProvider.SplashAdListener {
            override fun onFinish() { finished += i }
            override fun onClick() {}
            override fun onShow() {}
        })
        idle()
        assertEquals(listOf(1, 2), finished)
    }
}
