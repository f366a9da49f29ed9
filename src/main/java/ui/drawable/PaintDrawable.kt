/*
 * Base drawable that draws with one lazily built Paint, routing alpha and color filters into it;
 * subclasses implement draw and may customise the paint by overriding createPaint.
 */
package ui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

abstract class PaintDrawable : Drawable() {

    /**
     * Built without locking on first access, which is when a createPaint override runs.
     */
    val paint : Paint by lazy(LazyThreadSafetyMode.NONE) { createPaint() }

    open fun createPaint() : Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun getAlpha(): Int {
        return paint.alpha
    }

    /**
     * Reports TRANSLUCENT whatever the paint alpha is, so views never treat this drawable as
     * opaque.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    abstract override fun draw(canvas: Canvas)
}
