/*
 * Draws the pager indicator as a curved stroke instead of the base class's flat bar. The base
 * class still works out the line rectangle while pages scroll; onDraw reads that rectangle through
 * a cached reflective field and strokes a quadratic curve across it. At construction the view
 * registers with the skin system. applySkin then uses the main foreground colour on light skins
 * and white on others.
 */
package app.skin.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.lanlatra.novel.modules_index.R
import util.ResUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import skin.lib.core.SkinSupportable
import skin.lib.core.SkinTextHelper
import skin.lib.core.SkinTheme
import java.lang.reflect.Field

/**
 * 皮肤line
 */
class SkinLineIndicator(context: Context) : LinePagerIndicator(context),
    SkinSupportable {
    /**
     * Reused on every draw and reset first, so onDraw allocates nothing.
     */
    private val linePath = Path()

    companion object {
        // Shared by all instances and looked up only on the first getLineRect call.
        private var lineRectField: Field? = null
    }

    init {
        // A stroked path with round caps replaces the base class's filled rectangle, 2.5dp wide.
        paint.strokeWidth = ResUtils.dp2pxFloat(this, 2.5f)
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        mode = MODE_EXACTLY

        // The curve's control point sits lineHeight below the top, so the curve's lowest point is
        // half of that: 4.5dp gives a 2.25dp dip.
        lineHeight = ResUtils.dp2pxFloat(this, 4.5f)
        lineWidth = ResUtils.dp2pxFloat(this, 14f)

        SkinTextHelper.install(this, ignoreView = true, register = true)
    }

    // Reads the private line rect of the base indicator through reflection
    fun getLineRect(): RectF {
        // The elvis result is discarded; the also block only runs when the field is still null and
        // caches it.
        lineRectField
            ?: LinePagerIndicator::class.java.getDeclaredField("mLineRect")
                .also { it.isAccessible = true; lineRectField = it }
        return lineRectField!!.get(this) as RectF
    }

    override fun onDraw(canvas: Canvas) {
        linePath.reset()
        getLineRect().also { rectF ->
            linePath.moveTo(rectF.left, rectF.top)
            // For a rect with left 0, top 0, right 14 and bottom 4, the curve runs from (0,0)
            // through (7,2) to (14,0).
            linePath.quadTo(rectF.centerX(), rectF.bottom, rectF.right, rectF.top)
        }
        canvas.drawPath(linePath, paint)
    }

    override fun applySkin(skin: SkinTheme) {
        val color = if (skin.isLight()) {
            ResUtils.getColor(this, R.color.colorMainForeground)
        } else {
            Color.WHITE
        }
        // setColors feeds the base class, which sets the paint colour from it while scrolling;
        // paint.color is also set so the next draw already uses the new colour.
        setColors(color)
        paint.color = color
        invalidate()
    }
}
