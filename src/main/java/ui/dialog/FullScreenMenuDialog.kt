package ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import util.DisplayUtils

/**
 * Full-screen menu dialog over a transparent window. When shown, its container is pushed below
 * the status bar through setContainerOffset.
 */
abstract class FullScreenMenuDialog(context: Context) : BaseDialog(context) {

    init {
        // Transparent, so only the dialog's own views draw over the screen.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    abstract fun setContainerOffset(offset: Int)

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the content exists, so the window fills the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // This is 0 when the system gives no height, and the container then stays at the top.
        setContainerOffset(DisplayUtils.getStatusBarHeight(context))
    }
}
