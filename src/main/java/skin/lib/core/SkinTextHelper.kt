package skin.lib.core

import android.view.View

object SkinTextHelper {
    /**
     * Creates the view's skin helper and, when register is set, registers it with the SkinManager.
     */
    @JvmStatic
    @JvmOverloads
    fun install(view: View, ignoreView: Boolean = false, register: Boolean = true): SkinHelper {
        val helper = SkinHelper.create(view, null, null, ignoreView)
        // isInEditMode is true in layout previews, where the helper is returned without
        // registering.
        if (register && !view.isInEditMode) {
            SkinManager.getInstance().register(helper)
        }
        return helper
    }
}
