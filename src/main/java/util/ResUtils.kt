/*
 * Thin lookups for strings, colors and dp or sp sizes; every View overload passes the view's
 * context to its Context twin.
 */
package util

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

object ResUtils {

    @JvmStatic
    fun getString(context: Context, @StringRes resId: Int): String = context.getString(resId)

    @JvmStatic
    fun getString(view: View, @StringRes resId: Int): String = getString(view.context, resId)

    @JvmStatic
    fun getColor(context: Context, @ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

    @JvmStatic
    fun getColor(view: View, @ColorRes resId: Int): Int = getColor(view.context, resId)

    /**
     * Scales by the display density, so 10 dp at density 2.0 is 20.0 px.
     */
    @JvmStatic
    fun dp2pxFloat(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun dp2pxFloat(view: View, dp: Float): Float = dp2pxFloat(view.context, dp)

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 1 dp at density 1.5 is 1.5 px,
     * then 2.0, then 2. Truncation goes toward zero, so -1.5 px gives -1.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp2pxFloat(context, dp) + 0.5f).toInt()

    @JvmStatic
    fun dp2px(view: View, dp: Float): Int = dp2px(view.context, dp)

    /**
     * Uses the scaled density, so the result follows the user's font size setting and stays a
     * Float, unlike dp2px.
     */
    @JvmStatic
    fun sp2px(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    @JvmStatic
    fun sp2px(view: View, sp: Float): Float = sp2px(view.context, sp)
}
