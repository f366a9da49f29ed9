/*
 * BaseRecyclerView attaches a FastScroller, which draws a thumb over the list and intercepts
 * touches. The thumb's top moves in proportion to the scroll offset within the scroll range. A
 * drag maps the finger's y, as a fraction of the list height, to an adapter position. A down in
 * the right-hand strip of a scrollable list starts a drag, moves scroll the list, and up or cancel
 * ends it; the listener hears both the start and the end.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class BaseRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    val fastScroller = FastScroller(this)
}

/**
 * A thumb on the right edge of a list that can be dragged to jump through it. The listener hears
 * true when a drag starts and false when it ends.
 */
class FastScroller(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration(),
    RecyclerView.OnItemTouchListener {

    private val density = recyclerView.resources.displayMetrics.density
    private val thumbWidth = 5 * density
    private val thumbHeight = 40 * density
    private val touchWidth = 28 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x66000000 }
    private val thumb = RectF()
    private var listener: ((Boolean) -> Unit)? = null
    var isDragging = false
        private set

    init {
        recyclerView.addItemDecoration(this)
        recyclerView.addOnItemTouchListener(this)
    }

    fun setOnFastScrollListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    private fun scrollable() = recyclerView.computeVerticalScrollRange() > recyclerView.height

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!scrollable()) return
        val range = recyclerView.computeVerticalScrollRange() - recyclerView.height
        // With scroll range 2800, height 800, offset 1000 and density 2 (thumbHeight 80), range is
        // 2000 and top = 0.5 × 720 = 360.
        val top = recyclerView.computeVerticalScrollOffset().toFloat() / range * (recyclerView.height - thumbHeight)
        thumb.set(recyclerView.width - thumbWidth * 2, top, recyclerView.width - thumbWidth, top + thumbHeight)
        c.drawRoundRect(thumb, thumbWidth / 2, thumbWidth / 2, paint)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Only a down inside the right touchWidth strip is claimed. Returning true routes the rest
        // of the gesture to onTouchEvent.
        if (e.actionMasked == MotionEvent.ACTION_DOWN && scrollable() && e.x >= rv.width - touchWidth) {
            isDragging = true
            listener?.invoke(true)
            scrollTo(e.y)
            return true
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> scrollTo(e.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                listener?.invoke(false)
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    private fun scrollTo(y: Float) {
        val count = recyclerView.adapter?.itemCount ?: 0
        if (count == 0) return
        // With 101 items and height 1000, y 250 gives 100 × 0.25 = position 25. A y outside the
        // view is clamped to the first or last item.
        val position = ((count - 1) * (y / recyclerView.height).coerceIn(0f, 1f)).toInt()
        val manager = recyclerView.layoutManager
        // A linear manager puts the target at the top edge; other managers only bring it into
        // view.
        if (manager is LinearLayoutManager) manager.scrollToPositionWithOffset(position, 0)
        else recyclerView.scrollToPosition(position)
        recyclerView.invalidate()
    }
}
