/*
 * Checks the View extensions: setVisible(false) gives GONE, setVisible(true) gives VISIBLE, and
 * setVisibleOr(false, INVISIBLE) hides with the given state instead.
 */
package app.view.visibility

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewVisibilityTest {
    @Test
    fun setVisibleShowsOrHides() {
        val view = View(RuntimeEnvironment.getApplication())
        view.setVisible(false)
        assertEquals(View.GONE, view.visibility)
        view.setVisible(true)
        assertEquals(View.VISIBLE, view.visibility)
        view.setVisibleOr(false, View.INVISIBLE)
        assertEquals(View.INVISIBLE, view.visibility)
    }
}
