package app.widget

import android.content.Context
import app.skin.indicator.SkinTextSizeIndicator

/**
 * Tab title that blends between its normal and selected colours, with the text-size options of
 * SkinTextSizeIndicator.
 */
open class ColorPagerTitleView(context: Context) : SkinTextSizeIndicator(context)
