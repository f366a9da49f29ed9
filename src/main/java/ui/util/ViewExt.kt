/*
 * Small helpers for views, windows, the keyboard and navigation, several of them delegating to
 * ViewUtils or DisplayUtils. The layout-param helpers read or change margins and sizes, then
 * assign layoutParams back so the view is laid out again.
 */
package ui.util

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import util.DisplayUtils
import util.ViewUtils

fun View.removeFromParent() = ViewUtils.removeFromParent(this)

fun View.setTopMargin(margin: Int) {
    // Does nothing when the view has no margin-capable layout params.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = margin
    // Assigning the params back requests a new layout; changing the field alone would not.
    layoutParams = params
}

/**
 * Returns 0 when the params carry no margins.
 */
fun View.topMargin(): Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

/** Adds [inset] to the top padding, e.g. to clear the status bar. */
fun View.applyTopInset(inset: Int) = setPadding(paddingLeft, paddingTop + inset, paddingRight, paddingBottom)

fun View.setWidth(width: Int) {
    // A view with no params yet gets new ones with a WRAP_CONTENT height.
    val params = layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.width = width
    layoutParams = params
}

fun View.setHeight(height: Int) {
    // A view with no params yet gets new ones with a MATCH_PARENT width.
    val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    params.height = height
    layoutParams = params
}

fun View.getColorCompat(@ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

/**
 * Throws if the resource yields no drawable.
 */
fun Context.getDrawableCompat(@DrawableRes resId: Int): Drawable = ContextCompat.getDrawable(this, resId)!!

fun TextView.setTextRes(@StringRes resId: Int) = ViewUtils.setTextRes(this, resId)

/** The view's bounds in window coordinates. */
fun locationOf(view: View): Rect {
    val location = IntArray(2)
    view.getLocationInWindow(location)
    // Right and bottom come from the current size, so before layout the rect collapses to its
    // top-left point.
    return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
}

fun Context.getScreenHeight(): Int = DisplayUtils.getScreenHeight(this)

fun EditText.showKeyboard() {
    // Focus comes first so the keyboard has a target for showSoftInput.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Lets [window] resize for the keyboard while this input is shown. */
fun EditText.adjustInputMode(window: Window?) {
    // Does nothing for a null window; also asks for the keyboard to be shown when the window gains
    // focus.
    window?.setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
    )
}

fun startLogin(context: Context?) {
    // Opens the ARouter route /user/login with the given context.
    ARouter.getInstance().build("/user/login").navigation(context)
}
