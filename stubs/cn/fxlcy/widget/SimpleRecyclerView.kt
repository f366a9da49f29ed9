// Stand-in for cn.fxlcy.widget.SimpleRecyclerView (an in-house RecyclerView without a public artifact).
package cn.fxlcy.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** A plain RecyclerView for short lists laid out inside another list: it does not scroll on its own. */
class SimpleRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    init {
        isNestedScrollingEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
    }
}
