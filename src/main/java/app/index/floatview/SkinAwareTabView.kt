package app.index.floatview

import android.content.Context
import android.graphics.Color
import app.widget.ColorPagerTitleView
import b.a.b.b0
import b.a.b.q
import b.a.b.r
import b.a.b.y
import com.lanlatra.novel.modules_index.R
import h.a.a.a.d.a_2
import ui.util.getColorCompat

class SkinAwareTabView(context: Context) : ColorPagerTitleView(context), q {

    /**
     * Tells which end of the colour blend this tab moves towards: true blends from the selected
     * colour to the normal one.
     */
    private var selectedLeft: Boolean = false
    private var offset: Float = 0f

    init {
        applyDefaultColors()
        // Registers this view with y.f() so skin changes come back through a(skin: r).
        y.f().a(b0.a(this, null, null, true))
        selectedLeft = true
    }

    fun applyDefaultColors() {
        setNormalColor(getColorCompat(R.color.colorMainForeground))
        setSelectedColor(getColorCompat(R.color.colorMainForeground))
    }

    /**
     * When e() holds, the default foreground colours are used; otherwise both states are white.
     * The colours are applied again straight away.
     */
    override fun a(skin: r) {
        if (skin.e()) {
            applyDefaultColors()
        } else {
            setNormalColor(Color.WHITE)
            setSelectedColor(Color.WHITE)
        }
        updateTextColor()
    }

    override fun b(position: Int, positionOffsetPixels: Int, positionOffset: Float, fromScroll: Boolean) {
        super.b(position, positionOffsetPixels, positionOffset, fromScroll)
        selectedLeft = true
        offset = positionOffset
        updateTextColor()
    }

    override fun a(position: Int, positionOffsetPixels: Int, positionOffset: Float, fromScroll: Boolean) {
        super.a(position, positionOffsetPixels, positionOffset, fromScroll)
        selectedLeft = false
        offset = positionOffset
        updateTextColor()
    }

    /**
     * offset is the page offset, 0..1. Going from selected to normal, 0 gives the selected colour
     * and 1 gives the normal colour.
     */
    fun updateTextColor() {
        setTextColor(
            if (selectedLeft) {
                a_2.a(offset, getSelectedColor(), getNormalColor())
            } else {
                a_2.a(offset, getNormalColor(), getSelectedColor())
            }
        )
    }
}
