package skin.lib.core

/**
 * One slot of a skin palette: the colour the layouts use by default and this skin's colour.
 */
class SkinColor(val index: Int, val defaultColor: Int, private val value: Int) {
    fun color(): Int = value
}

/**
 * Slots are looked up by list position in getColor, so an index outside the list throws; mapColor
 * uses the first slot whose default matches.
 */
class SkinTheme(val name: String, private val light: Boolean, private val colors: List<SkinColor>) {
    fun isLight(): Boolean = light

    fun skinColors(): Iterable<SkinColor> = colors

    fun defaultColorOf(color: SkinColor): Int? = color.defaultColor

    /**
     * Slot 0 is the page background, 1 the accent, 2 the text, 3 the secondary text.
     */
    fun getColor(index: Int): Int = colors[index].color()

    /**
     * The skin colour that replaces a default colour, or null when the colour is no default.
     */
    fun mapColor(defaultColor: Int): Int? = colors.firstOrNull { it.defaultColor == defaultColor }?.color()
}
