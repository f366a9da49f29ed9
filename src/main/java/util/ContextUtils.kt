/*
 * Finds the activity behind a context by walking down the chain of wrapped base contexts until one
 * is an instance of the wanted class.
 */
package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextUtils {

    /** Unwraps ContextWrappers until an instance of [type] is found. */
    @JvmStatic
    fun <T : Activity> getActivity(context: Context?, type: Class<T>): T? {
        var ctx = context
        while (ctx != null) {
            if (type.isInstance(ctx)) return type.cast(ctx)
            // A context that is not a ContextWrapper ends the walk, so an unwrapped non-activity
            // context gives null.
            ctx = (ctx as? ContextWrapper)?.baseContext
        }
        return null
    }

    @JvmStatic
    fun getActivity(context: Context?): Activity? = getActivity(context, Activity::class.java)
}
