/*
 * Makes an activity's status bar transparent and lets the window content be laid out behind it.
 */
package util

import android.app.Activity
import android.view.View
import android.view.WindowManager

object StatusBarUtil {

    /** Lets the content reach under a transparent status bar. */
    @JvmStatic
    fun hide(activity: Activity) {
        val window = activity.window
        // statusBarColor only takes effect when the translucent flag is cleared and the system bar
        // background flag is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // 0 is a color with zero alpha, which is fully transparent.
        window.statusBarColor = 0
    }
}
