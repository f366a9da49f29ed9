/*
 * Tab title view that takes its colours from the skin and blends its text colour between the
 * selected and normal colours while the pager scrolls. onLeave and onEnter record the direction
 * and offset, and updateTextColor turns that state into a colour. applySkin swaps the two colours
 * and repaints through the same method, so a skin change mid-scroll keeps the current blend.
 */
package app.index.floatview

import android.content.Context
import android.graphics.Color
import app.skin.indicator.SkinTextSizeIndicator
import skin.lib.core.SkinHelper
import skin.lib.core.SkinManager
import skin.lib.core.SkinSupportable
import skin.lib.core.SkinTheme
import com.lanlatra.novel.modules_index.R
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder
import ui.util.getColorCompat

class SkinAwareTabView(context: Context) : SkinTextSizeIndicator(context), SkinSupportable {

    /**
     * True while this tab is leaving. In that case the blend runs from the selected colour to the
     * normal one; otherwise it runs the other way.
     */
    private var selectedLeft: Boolean = false
    /**
     * Scroll fraction from the last onLeave or onEnter call, used as the blend amount.
     */
    private var offset: Float = 0f

    init {
        applyDefaultColors()
        // Registers this view with the skin manager so skin changes come back through applySkin.
        SkinManager.getInstance().register(SkinHelper.create(this, null, null, true))
        // Set after registration, so the first updateTextColor reads a leaving tab at offset 0,
        // which is the selected colour.
        selectedLeft = true
    }

    fun applyDefaultColors() {
        setNormalColor(getColorCompat(R.color.colorMainForeground))
        setSelectedColor(getColorCompat(R.color.colorMainForeground))
    }

    /**
     * When the skin is light, the default foreground colours are used; otherwise both states are white.
     * The colours are applied again straight away.
     */
    override fun applySkin(skin: SkinTheme) {
        if (skin.isLight()) {
            applyDefaultColors()
        } else {
            setNormalColor(Color.WHITE)
            setSelectedColor(Color.WHITE)
        }
        updateTextColor()
    }

    /**
     * For a leaving tab, offset 0 gives the selected colour and offset 1 gives the normal colour.
     */
    override fun onLeave(position: Int, positionOffsetPixels: Int, positionOffset: Float, fromScroll: Boolean) {
        super.onLeave(position, positionOffsetPixels, positionOffset, fromScroll)
        selectedLeft = true
        offset = positionOffset
        updateTextColor()
    }

    /**
     * For an entering tab, offset 0 gives the normal colour and 1 gives the selected colour. At
     * 0.5, both directions give the midpoint blend.
     */
    override fun onEnter(position: Int, positionOffsetPixels: Int, positionOffset: Float, fromScroll: Boolean) {
        super.onEnter(position, positionOffsetPixels, positionOffset, fromScroll)
        selectedLeft = false
        offset = positionOffset
        updateTextColor()
    }

    fun updateTextColor() {
        setTextColor(
            if (selectedLeft) {
                ArgbEvaluatorHolder.eval(offset, getSelectedColor(), getNormalColor())
            } else {
                ArgbEvaluatorHolder.eval(offset, getNormalColor(), getSelectedColor())
            }
        )
    }
}
