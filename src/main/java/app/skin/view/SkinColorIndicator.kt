/*
 * A line indicator that keeps the colours passed to setColors. On a skin change, each colour that
 * equals a skin colour's default is swapped for that skin colour. It then replays the last
 * recorded scroll so the line picks up the new colours. Skinning only starts after registerForSkin
 * has been called.
 */
package app.skin.view

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import skin.lib.core.SkinHelper
import skin.lib.core.SkinManager
import skin.lib.core.SkinSupportable
import skin.lib.core.SkinTheme

open class SkinColorIndicator(context: Context) : LinePagerIndicator(context),
    SkinSupportable {
    private var position: Int = 0
    private var positionOffset: Float = 0.toFloat()
    private var positionOffsetPixels: Int = 0

    /**
     * Null until setColors is first called, so applySkin does nothing before then.
     */
    private var originalColors: List<Int?>? = null

    /**
     * The helper is only created here; registration happens in registerForSkin.
     */
    private val skinHelper = SkinHelper.create(
        this,
        null,
        null,
        ignoreView = true
    )

    override fun applySkin(skin: SkinTheme) {
        originalColors?.let { originalColors ->
            var newColors: MutableList<Int>? = null
            // Matching uses the originally set colours, not the current ones, so each later skin
            // change still finds the defaults.
            for (i in 0 until originalColors.size) {
                val originalColor = originalColors[i]
                // If several skin colours share the default at index i, the last match in this
                // loop wins.
                skin.skinColors().forEach {
                    val defaultColor = skin.defaultColorOf(it)
                    if (originalColor != null && defaultColor == originalColor) {
                        // Copies the current colors once and puts the skin's color at index i in
                        // place of the default.
                        if (newColors == null) newColors = colors.toMutableList()
                        newColors!!.removeAt(i)
                        newColors!!.add(i, it.color())
                    }
                }
            }
            if (newColors != null) {
                // Calls super directly, so originalColors keeps the caller's colours.
                super.setColors(*newColors!!.toTypedArray())
                // Makes the base class recompute the line from the new colours at the last
                // position, without waiting for the next scroll.
                reapplyScroll()
            }

        }
    }

    fun reapplyScroll() {
        // Uses the recorded values; before any scroll, all three are zero.
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)

        this.position = position
        this.positionOffset = positionOffset
        this.positionOffsetPixels = positionOffsetPixels
    }

    override fun setColors(vararg colors: Int?) {
        super.setColors(*colors)
        // Copies the varargs, so later skin swaps never change the remembered originals.
        originalColors = colors.toList()
    }


    /**
     * Returns this so the call can be chained after construction.
     */
    fun registerForSkin(): SkinColorIndicator {
        SkinManager.getInstance().register(skinHelper)
        return this
    }
}
