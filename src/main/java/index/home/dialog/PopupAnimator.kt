/*
 * Dims the host activity by drawing a black ColorDrawable on its decor view overlay and animating
 * the drawable's alpha. The alpha runs from its current value to dimAmount * 255 (0.5 gives 127)
 * when showing, or to 0 when hiding. Every call cancels the running animation first, so a quick
 * show after a hide turns around from the current alpha. hide removes the layer once its fade
 * ends.
 */
package index.home.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import util.ContextUtils

/** Fades a dim layer over the host activity while a drop-down menu dialog is shown. */
class PopupAnimator(private val context: Context) {
    private var dimAmount = 0.5f
    private var duration = 200L
    private val layer = ColorDrawable(Color.BLACK).apply { alpha = 0 }
    private var animator: ValueAnimator? = null

    fun setDimAmount(amount: Float) {
        dimAmount = amount
    }

    fun setDuration(ms: Int) {
        duration = ms.toLong()
    }

    fun show() = animate(true)

    fun hide() = animate(false)

    private fun animate(show: Boolean) {
        // Without an activity behind the context, nothing is dimmed.
        val decor = ContextUtils.getActivity(context)?.window?.decorView ?: return
        animator?.cancel()
        if (show) {
            layer.setBounds(0, 0, decor.width, decor.height)
            // Cancelling a running hide above has already run its end listener, which removed the
            // layer, so the layer is added only after that; removing it first keeps it from being
            // added twice.
            decor.overlay.remove(layer)
            decor.overlay.add(layer)
        }
        animator = ValueAnimator.ofInt(layer.alpha, if (show) (dimAmount * 255).toInt() else 0).apply {
            duration = this@PopupAnimator.duration
            addUpdateListener { layer.alpha = it.animatedValue as Int }
            if (!show) addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    decor.overlay.remove(layer)
                }
            })
            start()
        }
    }
}
