package skin.lib.core

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.lanlatra.basic.R
import com.lanlatra.basic.app.App

/**
 * Holds the day ("light") and night skins, the current one (kept in SharedPreferences) and the
 * registered helpers, which are repainted on every skin change.
 */
class SkinManager private constructor() {
    private val helpers = ArrayList<SkinHelper>()
    private var themes: Map<String, SkinTheme> = emptyMap()
    private var context: Context? = null
    private var current: SkinTheme? = null

    val currentSkin: SkinTheme
        get() = current ?: init(App.getContext()).let { current!! }

    fun init(context: Context) {
        // The application context avoids holding an Activity for the manager's life.
        val ctx = context.applicationContext ?: context
        this.context = ctx
        val day = DAY_COLORS.map { ContextCompat.getColor(ctx, it) }
        val night = NIGHT_COLORS.map { ContextCompat.getColor(ctx, it) }
        themes = mapOf(
            LIGHT to SkinTheme(LIGHT, true, day.mapIndexed { i, c -> SkinColor(i, c, c) }),
            NIGHT to SkinTheme(NIGHT, false, day.mapIndexed { i, c -> SkinColor(i, c, night[i]) })
        )
        val saved = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SKIN, LIGHT)
        // An unknown saved name falls back to light.
        current = themes[saved] ?: themes.getValue(LIGHT)
    }

    /**
     * Registers the helper (once) and paints its view with the current skin at once.
     */
    fun register(helper: SkinHelper) {
        // The list holds helpers strongly, while each helper holds its view weakly.
        if (!helpers.contains(helper)) helpers.add(helper)
        helper.apply(currentSkin)
    }

    fun isRegistered(view: View): Boolean = helpers.any { it.view === view }

    /**
     * Switches to the named skin and repaints every registered view. Returns false for an unknown
     * name or the skin already in use.
     */
    fun setSkin(name: String): Boolean {
        // Forces initialisation so themes and current are loaded before the comparison.
        currentSkin
        val theme = themes[name] ?: return false
        if (theme === current) return false
        current = theme
        // Saved before repainting; apply() writes to disk asynchronously.
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit()?.putString(KEY_SKIN, name)?.apply()
        // Iterates over a copy so helpers of dropped views can be removed during the loop.
        for (helper in ArrayList(helpers)) {
            if (!helper.apply(theme)) helpers.remove(helper)
        }
        return true
    }

    companion object {
        const val LIGHT = "light"
        const val NIGHT = "night"
        private const val PREFS = "skin"
        private const val KEY_SKIN = "skin"
        private val DAY_COLORS = intArrayOf(R.color.colorWhite, R.color.colorMainForeground, R.color.colorDefaultText, R.color.colorGray)
        private val NIGHT_COLORS = intArrayOf(R.color.core_skin_night_bg, R.color.core_skin_night_accent, R.color.core_skin_night_text, R.color.core_skin_night_gray)
        private val instance = SkinManager()

        @JvmStatic
        fun getInstance(): SkinManager = instance
    }
}
