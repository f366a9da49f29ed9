/*
 * Draws its text at a fixed 12dp size in gray, on a rounded light-gray box. getSize measures the
 * text and stores its width in textWidth, which draw reuses to size the box, so a draw relies on
 * the preceding getSize for the same text.
 */
package app.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import util.ResUtils
import com.lanlatra.novel.modules_bookstore.R
import kotlin.math.roundToInt

class RoundRectSpan(private val context: Context) : ReplacementSpan() {

    private val textColor = ResUtils.getColor(context, R.color.colorGray)

    private val bgColor = 0xFFE5E5E5.toInt()

    private val paddingH = ResUtils.dp2pxFloat(context, 4.5f)

    private val radius = ResUtils.dp2pxFloat(context, 1f)

    private val paddingV = ResUtils.dp2pxFloat(context, 2f)

    private val textSize = ResUtils.dp2pxFloat(context, 12f)

    /**
     * Shared between getSize and draw, so only the last measured text is remembered.
     */
    private var textWidth = 0f

    private val rect = RectF()

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int,
        y: Int, bottom: Int, paint: Paint
    ) {
        canvas.save()
        paint.textSize = textSize
        val fontMetrics = paint.fontMetrics
        // Height is the font's ascent-to-descent span plus 2dp above and below.
        val rectHeight = (-fontMetrics.ascent + fontMetrics.descent + 2 * paddingV)
        val rectWidth = 2 * paddingH + textWidth
        rect.set(0f, 0f, rectWidth, rectHeight)
        paint.color = bgColor
        // The box's bottom lands 1.6 times the vertical padding, 3.2dp, below the baseline y.
        canvas.translate(x, y - rectHeight + paddingV * 1.6f)
        canvas.drawRoundRect(rect, radius, radius, paint)
        canvas.restore()
        canvas.save()
        paint.color = textColor
        // Together with the offset below, this puts the text baseline at y minus half the descent
        // plus 0.7dp.
        canvas.translate(x, y + fontMetrics.descent / 2 + paddingV)
        canvas.drawText(
            text ?: "", start, end, paddingH, -fontMetrics.descent
                    - paddingV + ResUtils.dp2pxFloat(context, 0.7f), paint
        )
        canvas.restore()
    }

    /**
     * fm is left untouched, so the line height comes from the surrounding text.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        paint.textSize = textSize
        textWidth = paint.measureText(text ?: "", start, end)
        // Example: text measuring 30.4px at density 2 gets 18px of padding and a width of 48.4px,
        // rounded to 48.
        return (textWidth + 2 * paddingH).roundToInt()
    }

}
