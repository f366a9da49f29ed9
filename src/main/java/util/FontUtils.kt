package util

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

object FontUtils {

    /** The font resource in [style] (a Typeface style); null when it cannot be loaded. */
    @JvmStatic
    fun getFont(context: Context, @FontRes fontRes: Int, style: Int): Typeface? {
        // Any load failure, including a missing resource, gives null.
        val font = try {
            ResourcesCompat.getFont(context, fontRes)
        } catch (e: Exception) {
            null
        } ?: return null
        // Normal style returns the font as loaded, without deriving a new Typeface.
        return if (style == Typeface.NORMAL) font else Typeface.create(font, style)
    }
}
