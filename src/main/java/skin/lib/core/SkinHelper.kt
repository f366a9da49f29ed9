package skin.lib.core

import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import java.lang.ref.WeakReference

/**
 * Binds one view to the skin engine. The view is held weakly, so a registered helper of a dropped
 * view is removed on the next skin change. Unless ignoreView is set, a text colour or background
 * colour that is a skin default is swapped for the skin's colour.
 */
class SkinHelper private constructor(
    view: View,
    attrs: AttributeSet?,
    private val applicators: List<SkinApplicator<*>>?,
    private val ignoreView: Boolean
) {
    private val viewRef = WeakReference(view)
    private var defaultTextColor: Int? = null
    private var defaultBackground: Int? = null

    val view: View?
        get() = viewRef.get()

    init {
        if (!ignoreView) {
            // Defaults are read once, here, so colours set later are not noticed.
            if (view is TextView) defaultTextColor = view.currentTextColor
            // Only a plain ColorDrawable background counts; other drawables are left alone.
            defaultBackground = (view.background as? android.graphics.drawable.ColorDrawable)?.color
            if (attrs != null) {
                // A colour given in the XML background attribute replaces the one read from the
                // drawable.
                val a = view.context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background))
                val value = TypedValue()
                // Only colour values qualify; a drawable resource gives no default.
                if (a.getValue(0, value) && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    defaultBackground = value.data
                }
                a.recycle()
            }
        }
    }

    /**
     * Returns false when the view is gone.
     */
    @Suppress("UNCHECKED_CAST")
    fun apply(skin: SkinTheme): Boolean {
        val view = viewRef.get() ?: return false
        // Applicators run first, so the default colour mapping below overrides them.
        applicators?.forEach { (it as SkinApplicator<View>).applySkin(this, view, skin) }
        if (!ignoreView) {
            // A null from mapColor means the skin has no colour for it, so the default is kept.
            defaultTextColor?.let { (view as TextView).setTextColor(skin.mapColor(it) ?: it) }
            defaultBackground?.let { view.setBackgroundColor(skin.mapColor(it) ?: it) }
        }
        // Runs last, so a SkinSupportable view has the final say.
        if (view is SkinSupportable) view.applySkin(skin)
        return true
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(
            view: View,
            attrs: AttributeSet? = null,
            applicators: List<SkinApplicator<*>>? = null,
            ignoreView: Boolean = false
        ): SkinHelper = SkinHelper(view, attrs, applicators, ignoreView)
    }
}
