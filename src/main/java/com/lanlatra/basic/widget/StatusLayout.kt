/*
 * A frame that lays its own loading, empty and error views over its other children, which all
 * count as content. Each state view is made on first use, added centred at wrap-content size and
 * kept in a field for reuse. Every show method first hides all state views, then makes the content
 * visible or INVISIBLE, then reveals its own state, so one state is showing after the call. wrap
 * puts a StatusLayout in a view's place with the view as its content.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lanlatra.basic.R

/**
 * Frame that shows its content, or a loading, empty or error state over or instead of it.
 */
class StatusLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var loadingView: View? = null
    private var emptyView: TextView? = null
    private var errorView: TextView? = null

    /**
     * It compares by identity, so only the three cached views count as states and every other
     * child is content.
     */
    private fun isStateView(v: View) = v === loadingView || v === emptyView || v === errorView

    private fun setContentVisible(visible: Boolean) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // INVISIBLE keeps the content in layout, so its size holds while a state covers it.
            if (!isStateView(child)) child.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun hideStates() {
        loadingView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        errorView?.visibility = View.GONE
    }

    private fun <T : View> addState(view: T): T {
        addView(view, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return view
    }

    private fun textState(text: Int) = addState(TextView(context).apply {
        setText(text)
        gravity = Gravity.CENTER
    })

    fun showContent() {
        hideStates()
        setContentVisible(true)
    }

    /**
     * With keepContent the spinner is shown over the content, else instead of it.
     */
    @JvmOverloads
    fun showLoading(keepContent: Boolean = false) {
        hideStates()
        setContentVisible(keepContent)
        // The spinner is made once and reused. bringToFront keeps it above content children, which
        // matters when keepContent leaves them visible.
        val view = loadingView ?: addState(ProgressBar(context)).also { loadingView = it }
        view.visibility = View.VISIBLE
        view.bringToFront()
    }

    fun hideLoading() {
        // Only the spinner is hidden here, and an empty or error view that is showing stays as it
        // is.
        loadingView?.visibility = View.GONE
        setContentVisible(true)
    }

    fun showEmpty() {
        hideStates()
        setContentVisible(false)
        val view = emptyView ?: textState(R.string.core_status_empty).also { emptyView = it }
        view.visibility = View.VISIBLE
    }

    /**
     * Shows data as the message when it is text, else the default error message.
     */
    @JvmOverloads
    fun showError(data: Any? = null) {
        hideStates()
        setContentVisible(false)
        val view = errorView ?: textState(R.string.core_status_error).also { errorView = it }
        // The error view is reused, so data that is not text resets it to the default message
        // instead of leaving the last one.
        if (data is CharSequence) view.text = data else view.setText(R.string.core_status_error)
        view.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Puts a StatusLayout in the view's place (same index and layout params) with the view as
         * its content.
         */
        @JvmStatic
        fun wrap(view: View): StatusLayout {
            val layout = StatusLayout(view.context)
            val parent = view.parent as? ViewGroup
            val params = view.layoutParams
            // The index is -1 only when there is no parent, and then it is never used.
            val index = parent?.indexOfChild(view) ?: -1
            parent?.removeView(view)
            // The view fills the whole layout.
            layout.addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            if (parent != null) {
                // It reuses the view's old params and index, so the layout takes the view's slot.
                // With no parent, the layout comes back detached.
                if (params != null) parent.addView(layout, index, params) else parent.addView(layout, index)
            }
            return layout
        }
    }
}
