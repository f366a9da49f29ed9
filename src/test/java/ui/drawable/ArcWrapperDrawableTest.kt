package ui.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import app.skin.ThemeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, 20, 20)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    @Test
    fun drawsCircleInFixedColourUnderWrappedDrawable() {
        val wrapped = GradientDrawable().apply { setSize(16, 12) }
        val drawable = ArcWrapperDrawable(ColorDrawable(Color.TRANSPARENT), colorOverride = Color.RED)
        val bitmap = render(drawable)
        assertEquals(Color.RED, bitmap.getPixel(10, 10))
        assertEquals(0, bitmap.getPixel(0, 0))
        val sized = ArcWrapperDrawable(wrapped)
        assertEquals(16, sized.intrinsicWidth)
        assertEquals(12, sized.intrinsicHeight)
        sized.setBounds(1, 2, 3, 4)
        assertEquals(sized.bounds, wrapped.bounds)
    }

    @Test
    fun followsSkinAccentWithoutOverride() {
        SkinManager.getInstance().init(RuntimeEnvironment.getApplication())
        val drawable = ArcWrapperDrawable(ColorDrawable(Color.TRANSPARENT))
        ThemeUtils.setSkin("night")
        render(drawable)
        assertEquals(SkinManager.getInstance().currentSkin.getColor(1), drawable.paint.color)
        ThemeUtils.setSkin("light")
        render(drawable)
        assertEquals(SkinManager.getInstance().currentSkin.getColor(1), drawable.paint.color)
    }

    @Test
    fun paintDrawableKeepsAlphaAndFilterOnItsPaint() {
        val drawable = ArcWrapperDrawable(ColorDrawable(Color.TRANSPARENT), colorOverride = Color.BLUE)
        drawable.alpha = 80
        assertEquals(80, drawable.alpha)
        assertEquals(80, drawable.paint.alpha)
        val filter = ColorMatrixColorFilter(FloatArray(20))
        drawable.colorFilter = filter
        assertSame(filter, drawable.paint.colorFilter)
        assertEquals(PixelFormat.TRANSPARENT, drawable.opacity)
    }
}
