/*
 * Loads inline ads through the mediation SDK. preload builds a banner view, and loadNativeAd
 * builds a single native express ad. Both size the slot from the listener when it gives a size.
 * loadNativeAd returns a Disposable whose disposal destroys the ad, while preload returns nothing
 * and reports only through its two callback objects.
 */
package ad.mediation

import android.content.Context
import com.bytedance.msdk.api.AdSlot
import com.bytedance.msdk.api.banner.TTBannerViewAd
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd
import io.reactivex.disposables.Disposable
import util.ContextUtils
import io.reactivex.disposables.Disposables
import kotlin.jvm.internal.Ref

class CsjFeedAdProvider(
    sdk: AdSdk
) : AdProvider(sdk) {

    override fun preload(
        posId: String?,
        count: Int,
        activity: Context?,
        listener: AdListener?
    ) {
        // With no context, nothing is loaded and the listener is never called.
        activity ?: return
        val size = listener.sizeFromListener()
        // Example: when the listener gives no size, the width falls back to
        // defaultWidthDp(activity) and the height to 0, so the slot is built with that width and a
        // height of zero.
        val adWidth = if (size != null) size.width else defaultWidthDp(activity)
        val adHeight = size?.height ?: 0
        val target = ContextUtils.getActivity(activity)
        val banner = TTBannerViewAd(target, posId).apply {
            setRefreshTime(120)
            setAllowShowCloseBtn(false)
        }
        val slot = AdSlot.Builder()
            .setAdStyleType(1)
            .setBannerSize(6)
            .setImageAdSize(adWidth.toInt(), adHeight.toInt())
            .build()
        // The event listener is attached before loadAd, so show failures and closes after a
        // successful load reach the listener.
        banner.setTTAdBannerListener(BannerAdEventListener(listener))
        banner.loadAd(slot, BannerAdLoadCallback(listener, banner))
    }

    override fun loadNativeAd(
        posId: String?,
        count: Int,
        activity: Context,
        listener: AdListener?
    ): Disposable? {
        val size = listener.sizeFromListener()
        val adWidth = if (size != null) size.width else defaultWidthDp(activity)
        val adHeight = size?.height ?: 0f
        val unifiedAd = TTUnifiedNativeAd(activity, posId)
        val option = createOption()
        val slot = AdSlot.Builder()
            .setTTVideoOption(option)
            .setAdStyleType(1)
            .setImageAdSize(adWidth.toInt(), adHeight.toInt())
            .setAdCount(1)
            .build()
        // Shared with the load callback so disposing destroys the ad that was loaded
        val loadedNative = Ref.ObjectRef<TTNativeAd?>()
        loadedNative.element = null
        // Disposing runs the destroyer once, and it destroys whichever ad the shared reference
        // holds at that moment.
        val disposable = Disposables.fromRunnable(NativeAdDestroyer(loadedNative))
        unifiedAd.loadAd(slot, NativeAdLoadCallback(loadedNative, disposable, listener))
        return disposable
    }
}
