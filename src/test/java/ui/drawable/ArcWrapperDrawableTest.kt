/*
 * Draws ArcWrapperDrawable into a 20 by 20 bitmap under Robolectric's native graphics: one test
 * reads single pixels with a fixed colour, and the other checks that the paint colour matches the
 * current skin's colour 1 after each skin switch.
 */
package ui.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.skin.ThemeUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import skin.lib.core.SkinManager

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArcWrapperDrawableTest {
    private fun render(drawable: ArcWrapperDrawable): Bitmap {
        // A new ARGB_8888 bitmap starts fully transparent, so a pixel the drawable leaves
        // untouched reads 0.
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, 20, 20)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    @Test
    fun drawsCircleOutlineInFixedColourUnderWrappedDrawable() {
        val drawable = ArcWrapperDrawable(ColorDrawable(Color.TRANSPARENT), colorOverride = Color.RED)
        val bitmap = render(drawable)
        // a red line at the top edge, the wrapped drawable's own (clear) pixels inside
        assertEquals(Color.RED, bitmap.getPixel(10, 0) or Color.BLACK)
        assertEquals(0, bitmap.getPixel(10, 10))
        assertEquals(0, bitmap.getPixel(0, 0))
    }

    @Test
    fun followsSkinAccentWithoutOverride() {
        SkinManager.getInstance().init(RuntimeEnvironment.getApplication())
        val drawable = ArcWrapperDrawable(ColorDrawable(Color.TRANSPARENT))
        ThemeUtils.setSkin("night")
        // Each render comes after its skin change, so the paint colour checked next is the one
        // used for that draw.
        render(drawable)
        assertEquals(SkinManager.getInstance().currentSkin.getColor(1), drawable.paint.color)
        ThemeUtils.setSkin("light")
        render(drawable)
        assertEquals(SkinManager.getInstance().currentSkin.getColor(1), drawable.paint.color)
    }
}
