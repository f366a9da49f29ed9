/*
 * Builds a horizontal row of equal-width tabs from the Items collected with addItem. commit has to
 * run after the items are added. It creates each item's view, an icon with a hidden badge over it
 * and a title below, and stores that view on the Item. select, bindState and the badge methods all
 * reach the views through that field, so they do nothing for an item whose view is still null.
 * select re-binds the checked or normal icon and title colour of every item.
 */
package com.lanlatra.novel.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.lanlatra.basic.R

/**
 * Bottom navigation: items are added, then [commit] builds their views; one item is selected.
 */
class BottomNavBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Configured with chained setters before it is passed to addItem; a title left at 0 is not
     * applied to the view.
     */
    class Item(val context: Context) {
        @DrawableRes var normalIcon = 0
            private set
        @DrawableRes var checkedIcon = 0
            private set
        @StringRes var title = 0
            private set
        var onItemClick: (() -> Unit)? = null
            private set
        /**
         * Filled in by commit and replaced on every commit.
         */
        internal var view: View? = null

        fun setIcon(@DrawableRes normal: Int, @DrawableRes checked: Int) = apply {
            normalIcon = normal
            checkedIcon = checked
        }

        fun setTitle(@StringRes title: Int) = apply { this.title = title }

        fun setOnItemClickListener(listener: () -> Unit) = apply { onItemClick = listener }
    }

    private val items = ArrayList<Item>()
    private var listener: ((Int) -> Unit)? = null

    /**
     * Stays -1 until the first commit selects an item.
     */
    var selectedIndex = -1
        private set

    init {
        orientation = HORIZONTAL
    }

    fun addItem(item: Item): BottomNavBar = apply { items.add(item) }

    fun commit() {
        removeAllViews()
        items.forEachIndexed { index, item ->
            val view = inflateItem(item)
            // An item with its own click handler takes the tap instead of being selected: invoke
            // returns Unit, which is non-null, so select runs only when onItemClick is null.
            view.setOnClickListener { item.onItemClick?.invoke() ?: select(index) }
            item.view = view
            // Width 0 with weight 1 splits the bar's width equally; with 4 items each one gets a
            // quarter.
            addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        // A re-commit keeps the earlier selection while it is still in range, else it falls back
        // to 0. On the first commit selectedIndex is -1, so item 0 is selected and a listener that
        // is already set hears 0. With no items, select(0) returns at once.
        select(if (selectedIndex in items.indices) selectedIndex else 0)
    }

    /** Marks [index] selected; the listener hears only real changes. */
    fun select(index: Int) {
        if (index !in items.indices) return
        // Computed before selectedIndex is overwritten, so reselecting the current tab still
        // re-binds every item but stays silent.
        val changed = index != selectedIndex
        selectedIndex = index
        items.forEachIndexed { i, item -> bindState(item, i == index) }
        if (changed) listener?.invoke(index)
    }

    fun setOnSelectedChangedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /** A count of 0 shows a dot, a larger one the number (99+ above 99). */
    fun showBadge(index: Int, count: Int) {
        val badge = badgeOf(index) ?: return
        // For example 5 shows "5", 150 shows "99+", and 0 or a negative count shows an empty 8dp
        // badge.
        badge.text = if (count <= 0) "" else if (count > 99) "99+" else count.toString()
        val size = dp(if (count <= 0) 8f else 16f)
        badge.minWidth = size
        // Reassigning the layout params is what makes the new height take effect.
        badge.layoutParams = badge.layoutParams.apply { height = size }
        badge.visibility = View.VISIBLE
    }

    fun hideBadge(index: Int) {
        badgeOf(index)?.visibility = View.GONE
    }

    private fun badgeOf(index: Int): TextView? = items.getOrNull(index)?.view?.findViewById(R.id.main_nav_badge)

    private fun bindState(item: Item, checked: Boolean) {
        val view = item.view ?: return
        view.isSelected = checked
        view.findViewById<ImageView>(R.id.main_nav_icon).setImageResource(if (checked) item.checkedIcon else item.normalIcon)
        view.findViewById<TextView>(R.id.main_nav_title).setTextColor(
            ContextCompat.getColor(context, if (checked) R.color.main_nav_text_checked else R.color.main_nav_text_normal)
        )
    }

    private fun inflateItem(item: Item): View {
        val box = LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER
        }
        val iconBox = FrameLayout(context)
        iconBox.addView(ImageView(context).apply { id = R.id.main_nav_icon }, FrameLayout.LayoutParams(dp(24f), dp(24f)))
        iconBox.addView(TextView(context).apply {
            id = R.id.main_nav_badge
            visibility = View.GONE
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
            setBackgroundResource(R.drawable.main_nav_badge_bg)
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dp(8f), Gravity.END or Gravity.TOP).apply {
            marginStart = dp(18f)
        })
        box.addView(iconBox, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        box.addView(TextView(context).apply {
            id = R.id.main_nav_title
            if (item.title != 0) setText(item.title)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        return box
    }

    /**
     * Converts dp to pixels for the current density and truncates, e.g. 24dp at density 2.0 gives
     * 48 px.
     */
    private fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics).toInt()
}
