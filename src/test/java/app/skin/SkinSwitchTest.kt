/*
 * Checks skin switching under Robolectric: ThemeUtils.setSkin changes the current skin that
 * SkinManager holds, notifies registered SkinChangeListeners and repaints views registered through
 * SkinHelper. setUp initialises SkinManager with the application before it registers the listener.
 * tearDown unregisters the listener and sets the skin back to light, so each test starts on the
 * light skin. The tests cover listener calls and the kept choice, the repainting of plain, custom
 * and indicator views, and a skin verifier that runs only for registered views.
 */
package app.skin

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.skin.verify.skinVerifier
import app.skin.view.SkinColorIndicator
import com.lanlatra.basic.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import skin.lib.core.SkinHelper
import skin.lib.core.SkinManager
import skin.lib.core.SkinSupportable
import skin.lib.core.SkinTheme

@RunWith(RobolectricTestRunner::class)
class SkinSwitchTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Skins reported to the listener, in order; the assertions compare this list to see which
     * setSkin calls notified.
     */
    private val heard = ArrayList<String>()
    private val listener = object : SkinChangeListener {
        override fun onSkinChanged(skin: String) {
            heard.add(skin)
        }
    }

    private fun color(id: Int) = ContextCompat.getColor(app, id)

    @Before
    fun setUp() {
        SkinManager.getInstance().init(app)
        // Registered after init so that every skin change made by a test is recorded; the null
        // first argument is passed as it stands.
        ThemeUtils.register(null, listener)
    }

    @After
    fun tearDown() {
        ThemeUtils.unregister(null, listener)
        // The reset matters because the choice survives a new init, as the first test shows, and
        // that test expects "light" at its start.
        ThemeUtils.setSkin("light")
    }

    @Test
    fun setSkinSwitchesNightAndDayAndTellsListeners() {
        assertEquals("light", ThemeUtils.currentSkin())
        assertFalse(ThemeUtils.isNightMode())
        ThemeUtils.setSkin("night")
        assertTrue(ThemeUtils.isNightMode())
        // Setting the same skin again adds nothing to heard: after this call and the switch back,
        // the expected list still has only two entries.
        ThemeUtils.setSkin("night")
        ThemeUtils.setSkin("light")
        assertEquals(listOf("night", "light"), heard)
        ThemeUtils.unregister(null, listener)
        // The listener is unregistered, so this switch is not heard and the size stays 2.
        ThemeUtils.setSkin("night")
        assertEquals(2, heard.size)
        // the choice is kept: a fresh init reads it back
        SkinManager.getInstance().init(app)
        assertEquals("night", ThemeUtils.currentSkin())
    }

    @Test
    fun registeredViewsRepaintWithTheSkin() {
        val text = TextView(app).apply { setTextColor(color(R.color.colorDefaultText)) }
        SkinManager.getInstance().register(SkinHelper.create(text))
        val applied = ArrayList<Boolean>()
        val custom = object : TextView(app), SkinSupportable {
            override fun applySkin(skin: SkinTheme) {
                applied.add(skin.isLight())
            }
        }
        // A SkinSupportable view registered with ignoreView = true is expected to get three
        // applySkin calls: light at registration, then night and light on the two switches.
        SkinManager.getInstance().register(SkinHelper.create(custom, null, null, ignoreView = true))
        val indicator = SkinColorIndicator(app).registerForSkin()
        indicator.setColors(color(R.color.colorMainForeground), color(R.color.colorGray))

        ThemeUtils.setSkin("night")
        assertEquals(color(R.color.core_skin_night_text), text.currentTextColor)
        assertEquals(color(R.color.core_skin_night_accent), SkinManager.getInstance().currentSkin.getColor(1))
        // The indicator's two colors, set from the light foreground and gray, are expected to
        // become the night accent and night gray.
        assertEquals(listOf(color(R.color.core_skin_night_accent), color(R.color.core_skin_night_gray)), indicator.colors)
        ThemeUtils.setSkin("light")
        assertEquals(color(R.color.colorDefaultText), text.currentTextColor)
        assertEquals(listOf(true, false, true), applied)
    }

    @Test
    fun skinVerifierRunsOnlyForSkinnedViews() {
        val plain = TextView(app)
        val registered = TextView(app)
        SkinManager.getInstance().register(SkinHelper.create(registered))
        val ran = ArrayList<TextView>()
        // plain was never registered, so its block must not run; ran is expected to hold only
        // registered.
        plain.skinVerifier().runIfVerified { ran.add(it) }
        registered.skinVerifier().runIfVerified { ran.add(it) }
        assertEquals(listOf(registered), ran)
        assertFalse(isSkinSupported(plain))
    }
}
