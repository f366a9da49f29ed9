package ui.status

import android.view.ViewGroup
import app.mvp.ContextHost
import com.lanlatra.basic.widget.StatusLayout

/**
 * Shows the loading state as a StatusLayout laid over the container, while enabled() holds, and
 * removes it again for the content.
 */
class StatusDelegate(
    private var statusLayout: StatusLayout?,
    private val host: ContextHost,
    private val container: () -> ViewGroup,
    private val enabled: () -> Boolean
) {
    fun showLoading() {
        if (!enabled()) return
        // Created on first use and reused after that.
        val layout = statusLayout ?: StatusLayout(host.context).also { statusLayout = it }
        // Added only when not attached already, so repeated calls never add it twice.
        if (layout.parent == null) {
            container().addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Raised above views added to the container since it was attached.
        layout.bringToFront()
        layout.showLoading()
    }

    fun showContent(category: Any?) {
        // Nothing happens when loading was never shown. Otherwise the layout is removed so it
        // stops covering the content.
        val layout = statusLayout ?: return
        layout.showContent()
        (layout.parent as? ViewGroup)?.removeView(layout)
    }
}
