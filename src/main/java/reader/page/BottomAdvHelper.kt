package reader.page

import ad.mediation.AdProvider
import ad.mediation.AdSdk
import android.view.View
import android.view.ViewGroup
import com.lanlatra.repository.bean.AppConfig

/**
 * The ad strip under the reader page: it holds the configured platform's `read_bottom` banner and
 * is hidden while any reader menu is open.
 */
class BottomAdvHelper(private val container: ViewGroup) : AdProvider.AdListener {
    /**
     * Number of open reader menus. The strip shows again only when all of them have closed.
     */
    private var openMenus = 0

    /** Loads the banner into the strip; a placement without an ad id loads nothing. */
    fun load() {
        val sdk = AdSdk.get(AppConfig.getAppConfig().adPlatform)
        sdk.createFullScreenAdv().preload(sdk.getAdId("read_bottom") ?: return, 1, container.context, this)
    }

    override fun onAdReady(view: View, data: Any?, width: Float, height: Float) {
        // Replaces any earlier banner, so the strip holds at most one ad view.
        container.removeAllViews()
        container.addView(view)
    }

    override fun onError(msg: String?, code: Int) {
    }

    override fun onClose() {
        container.removeAllViews()
    }

    fun onMenuShown() {
        openMenus++
        container.visibility = View.GONE
    }

    fun onMenuHidden() {
        // The guard keeps an unmatched hide from driving the count below zero.
        if (openMenus > 0) openMenus--
        if (openMenus == 0) container.visibility = View.VISIBLE
    }
}
