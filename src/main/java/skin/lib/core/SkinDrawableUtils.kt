/*
 * Tints a drawable with an SRC_IN colour filter after mutate, so other drawables sharing its
 * resource state stay untinted.
 */
package skin.lib.core

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

object SkinDrawableUtils {
    @JvmStatic
    fun tint(drawable: Drawable, color: Int): Drawable {
        val tinted = drawable.mutate()
        tinted.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        return tinted
    }
}
