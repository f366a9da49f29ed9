/*
 * A pager title view that adds pixel text-size interpolation to the base colour transition. As a
 * tab is entered or left, the size moves between normalTextSize and selectedTextSize. When
 * selectedBold is true, it also switches between bold and normal at the halfway point. Sizes left
 * at -1 turn the size change off.
 */
package app.skin.indicator

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

open class SkinTextSizeIndicator(context: Context) : ColorTransitionPagerTitleView(context) {
    /**
     * Pixel sizes; -1 means unset, and applyTextSize skips any pair that contains it.
     */
    var selectedTextSize: Float = -1f
    var normalTextSize: Float = -1f
    var selectedBold = false

    private fun setBold(bold: Boolean) {
        // When selectedBold is false, the typeface is never changed.
        if (selectedBold) {
            if (bold) {
                setTypeface(null, Typeface.BOLD)
            } else {
                setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    /**
     * The result is endValue + (startValue - endValue) * percent, so percent 0 gives endValue and
     * percent 1 gives startValue.
     */
    fun applyTextSize(startValue: Float, endValue: Float, percent: Float) {
        if (startValue != -1f && endValue != -1f) {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                endValue + (startValue - endValue) * percent
            )
        }
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // With selected 60px, normal 48px and leavePercent 0.25, the size is 60 + (48 - 60) * 0.25
        // = 57px.
        applyTextSize(normalTextSize, selectedTextSize, leavePercent)
        // Stays bold until the tab is half left.
        setBold(leavePercent < 0.5f)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // enterPercent 0 gives the normal size and 1 gives the selected size.
        applyTextSize(selectedTextSize, normalTextSize, enterPercent)
        setBold(enterPercent > 0.5f)
    }
}
