package reader.page

import android.view.View
import android.view.ViewGroup

/**
 * The ad strip under the reader page; it is hidden while any reader menu is open.
 */
class BottomAdvHelper(private val container: ViewGroup) {
    private var openMenus = 0

    fun onMenuShown() {
        openMenus++
        container.visibility = View.GONE
    }

    fun onMenuHidden() {
        if (openMenus > 0) openMenus--
        if (openMenus == 0) container.visibility = View.VISIBLE
    }
}
