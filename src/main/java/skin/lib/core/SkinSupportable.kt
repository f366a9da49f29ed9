package skin.lib.core

/**
 * A view that paints itself for a skin.
 */
interface SkinSupportable {
    /**
     * SkinHelper.apply calls this after its own colour mapping, on every skin change.
     */
    fun applySkin(skin: SkinTheme)
}
