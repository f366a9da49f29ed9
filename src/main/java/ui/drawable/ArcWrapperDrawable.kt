/*
 * Draws a stroked full circle, an arc of 360 degrees in the oval fitting the bounds, and then the
 * wrapped drawable over it, whose bounds and intrinsic size it shares. colorOverride fixes the
 * stroke color; otherwise it is recomputed on every draw.
 */
package ui.drawable

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import util.ResUtils
import com.lanlatra.basic.R
import skin.lib.core.SkinManager

class ArcWrapperDrawable(private val wrappedDrawable: Drawable,
                         private val useThemeColor: Boolean = false,
                         private val colorOverride: Int? = null) : PaintDrawable() {

    private var arcBounds : RectF? = null
    private var boundsChanged = true
    init {
        // Setting bounds pushes them back to the wrapped drawable through onBoundsChange when they
        // differ from the current ones.
        bounds = wrappedDrawable.bounds
        if (colorOverride != null) paint.color = colorOverride
    }

    /**
     * STROKE makes drawArc paint the outline only, not a filled disc.
     */
    override fun createPaint(): Paint = super.createPaint().apply { style = Paint.Style.STROKE }

    override fun onBoundsChange(bounds: Rect) {
        wrappedDrawable.bounds = bounds
        boundsChanged = true
    }

    override fun draw(canvas: Canvas) {
        if (colorOverride == null) {
            // With a View callback the theme foreground color is used, otherwise a fixed fallback;
            // without useThemeColor the current skin supplies the color.
            paint.color = if (useThemeColor) {
                val view = callback as? View
                view?.let {
                    ResUtils.getColor(it.context, R.color.colorMainForeground)
                } ?: 0xFFFF0000.toInt()
            } else {
                SkinManager.getInstance().currentSkin.getColor(1)
            }
        }
        var arcRectF = arcBounds
        if (arcRectF == null) {
            arcRectF = RectF(bounds)
            boundsChanged = false
        } else {
            if (boundsChanged) {
                arcRectF.set(bounds)
                boundsChanged = false
            }
        }
        canvas.drawArc(arcRectF, 0F, 360f, false, paint)
        wrappedDrawable.draw(canvas)
    }

    override fun getIntrinsicWidth(): Int {
        return wrappedDrawable.intrinsicWidth
    }

    override fun getIntrinsicHeight(): Int {
        return wrappedDrawable.intrinsicHeight
    }

}
