package app.skin

import android.view.View
import skin.lib.core.SkinManager
import skin.lib.core.SkinSupportable

/**
 * A view takes part in skinning when it paints itself for a skin or is registered with the
 * SkinManager.
 */
fun isSkinSupported(view: View): Boolean =
    view is SkinSupportable || SkinManager.getInstance().isRegistered(view)
