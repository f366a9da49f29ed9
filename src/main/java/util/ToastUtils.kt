/*
 * Shows short toasts from text or from a string resource, and skips null or empty text.
 */
package util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

object ToastUtils {

    @JvmStatic
    fun show(context: Context, text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        // The application context is used when there is one, so the toast holds no reference to
        // the caller.
        Toast.makeText(context.applicationContext ?: context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context, @StringRes resId: Int) = show(context, context.getText(resId))
}
