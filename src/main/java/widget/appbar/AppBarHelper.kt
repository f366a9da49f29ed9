/*
 * Each bind call adds one offset listener that turns the bar's offset into a collapse fraction
 * from 0 to 1. That fraction sets the title's alpha and blends the button tint. The toolbar lookup
 * walks the child views depth first.
 */
package widget.appbar

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import com.google.android.material.appbar.AppBarLayout

/**
 * Fades the collapsed title in and tints the bar buttons while an app bar collapses.
 */
object AppBarHelper {

    fun bind(appBar: AppBarLayout, expandedColor: Int, collapsedColor: Int, titleView: TextView, vararg buttons: View) {
        // The title starts hidden because the listener does not set it until the first offset
        // callback arrives.
        titleView.alpha = 0f
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { bar, verticalOffset ->
            val range = bar.totalScrollRange
            // Offsets run from 0 when expanded to -range when collapsed. An offset of -150 with a
            // range of 300 gives 0.5, and a bar that cannot scroll stays at 0.
            val fraction = if (range > 0) -verticalOffset.toFloat() / range else 0f
            titleView.alpha = fraction
            val color = ColorUtils.blendARGB(expandedColor, collapsedColor, fraction)
            // Buttons that are not ImageViews are accepted but left untinted.
            buttons.forEach { (it as? ImageView)?.setColorFilter(color, PorterDuff.Mode.SRC_IN) }
        })
    }

    /** The first Toolbar inside the app bar, or null. */
    fun toolbarOf(appBar: AppBarLayout): View? = findToolbar(appBar)

    private fun findToolbar(group: ViewGroup): View? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is Toolbar) return child
            // Depth first: a Toolbar nested inside an earlier child wins over a later direct
            // child.
            if (child is ViewGroup) findToolbar(child)?.let { return it }
        }
        return null
    }
}
