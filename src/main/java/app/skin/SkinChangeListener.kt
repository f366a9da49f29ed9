/*
 * Receives the new skin name after ThemeUtils switches the skin.
 */
package app.skin

interface SkinChangeListener {
    fun onSkinChanged(skin: String)
}
