/*
 * Detaches a view from its parent when that parent is a ViewGroup, and sets a TextView's text from
 * a string resource.
 */
package util

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes

object ViewUtils {

    @JvmStatic
    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    @JvmStatic
    fun setTextRes(view: TextView, @StringRes resId: Int) = view.setText(resId)
}
