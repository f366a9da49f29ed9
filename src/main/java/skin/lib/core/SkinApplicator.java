package skin.lib.core;

/**
 * Applies a skin to one view of a {@link SkinHelper}. Java, so implementers may take the
 * parameters as nullable or non-null.
 */
public interface SkinApplicator<V> {
    /**
     * Runs on every skin change, before the helper's own colour mapping.
     */
    void applySkin(SkinHelper helper, V view, SkinTheme skin);
}
