/*
 * Checks RoundRectSpan's reported width and its drawn background, using native graphics so that
 * pixels can be read back from a real bitmap.
 */
package app.span

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoundRectSpanTest {
    @Test
    fun badgeIsTextWidthPlusPaddingAndIsFilled() {
        val context = RuntimeEnvironment.getApplication()
        val density = context.resources.displayMetrics.density
        val span = RoundRectSpan(context)
        val paint = Paint()
        val width = span.getSize(paint, "连载", 0, 2, null)
        val measure = Paint().apply { textSize = 12 * density }.measureText("连载")
        // Expected width is the text measured at a 12 dp text size plus 9 dp, rounded; at density
        // 1 with a 24-pixel measure, the span reports 33.
        assertEquals((measure + 9 * density).roundToInt(), width)

        val bitmap = Bitmap.createBitmap(width + 10, 60, Bitmap.Config.ARGB_8888)
        span.draw(Canvas(bitmap), "连载", 0, 2, 0f, 0, 40, 60, paint)
        // inside the left padding, halfway up the badge
        val fm = paint.fontMetrics
        val height = -fm.ascent + fm.descent + 4 * density
        // Badge height is the font's ascent-to-descent span plus 4 dp. Its top sits that height
        // above bottom 40, shifted down by 3.2 dp, and half the height lower gives its middle.
        val y = (40 - height + 3.2f * density + height / 2).toInt()
        // At x = 2 dp the pixel lies inside the left padding, so it shows the fill color rather
        // than glyph ink.
        assertEquals(0xFFE5E5E5.toInt(), bitmap.getPixel((2 * density).toInt(), y))
    }
}
