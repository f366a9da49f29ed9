package ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import androidx.annotation.IdRes
import androidx.annotation.StyleRes

/**
 * Dialog without a title bar, with a non-null window and click wiring by view id.
 */
open class BaseDialog @JvmOverloads constructor(context: Context, @StyleRes style: Int = 0) :
    Dialog(context, style) {

    init {
        // This runs before subclass constructors set content, because window features must be
        // requested first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * Fails at once rather than returning null.
     */
    override fun getWindow(): Window = super.getWindow()!!

    fun setClickListenerById(@IdRes id: Int, listener: View.OnClickListener) {
        findViewById<View>(id).setOnClickListener(listener)
    }
}
