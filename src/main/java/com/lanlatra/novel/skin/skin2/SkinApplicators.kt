package com.lanlatra.novel.skin.skin2

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import skin.lib.core.SkinApplicator
import skin.lib.core.SkinHelper
import skin.lib.core.SkinTheme

object SkinApplicators {
    /**
     * Keeps the toolbar's own background (from its attributes, else the one it has when first
     * skinned) for light skins and paints the skin's page colour for dark ones.
     */
    class ToolbarBgSkinApplicator(context: Context, attrs: AttributeSet?) : SkinApplicator<View> {
        private var dayBackground: Drawable? = null
        private var captured = false

        init {
            if (attrs != null) {
                val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background))
                dayBackground = a.getDrawable(0)
                // With no background attribute, the day background is taken from the view at its
                // first skinning.
                captured = dayBackground != null
                // The TypedArray is recycled once the drawable is read.
                a.recycle()
            }
        }

        override fun applySkin(helper: SkinHelper, view: View, skin: SkinTheme) {
            // Taken only once, before a dark skin replaces the background; taking it later would
            // keep the skin's colour as the day background.
            if (!captured) {
                dayBackground = view.background
                captured = true
            }
            if (skin.isLight()) {
                view.background = dayBackground
            } else {
                view.setBackgroundColor(skin.getColor(0))
            }
        }
    }
}
