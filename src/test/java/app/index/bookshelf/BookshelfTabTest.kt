/*
 * Drives the bookshelf fragment inside the main screen. It covers the empty view, the list
 * following shelf changes made after start, the menu dialog switching from grid to list and
 * entering edit mode, and the folder entry opening BookDivisionActivity. The shelf is emptied
 * before the start and again in tearDown.
 */
package app.index.bookshelf

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.index.startMain
import com.lanlatra.basic.R
import com.lanlatra.novel.modules.index.ui.BookDivisionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.TestConfig

/** J10: the bookshelf tab lists the shelf; its menu toggles grid/list and enters edit mode; folders open. */
@RunWith(RobolectricTestRunner::class)
class BookshelfTabTest {

    @After
    fun tearDown() {
        shelveBooks()
        TestConfig.clearGlobal()
    }

    @Test
    fun j10_shelfListsBooksMenuTogglesModeAndEditMode() {
        // The shelf is emptied before the start, so the empty view is showing when the fragment
        // first appears.
        shelveBooks()
        val a = startMain().get()
        val view = a.getPagerAdapter().getBookshelfFragment().requireView()
        val empty = view.findViewById<View>(R.id.tv_empty)
        assertTrue(empty.isShown)
        // The books are added after the fragment is already on screen. The list picks them up with
        // no restart, and the empty view hides.
        shelveBooks("1001", "1002")
        val list = view.findViewById<RecyclerView>(R.id.rv_bookshelf)
        assertEquals(2, list.adapter!!.itemCount)
        assertFalse(empty.isShown)
        // The grid is the starting layout.
        assertTrue(list.layoutManager is GridLayoutManager)

        val menu = view.findViewById<View>(R.id.tv_menu)
        menu.performClick()
        val first = ShadowDialog.getLatestDialog()
        first.findViewById<View>(R.id.ll_bookshelf_mode).performClick()
        // The mode item swaps out the grid layout and dismisses the menu dialog in the same click.
        assertFalse(list.layoutManager is GridLayoutManager)
        assertFalse(first.isShowing)
        // the next menu offers the way back to the grid
        menu.performClick()
        // Each tap on the menu shows a new dialog, so the text is read from the latest one, not
        // from the first.
        val second = ShadowDialog.getLatestDialog()
        assertEquals("封面模式", second.findViewById<TextView>(R.id.tv_mode_text).text.toString())
        second.findViewById<View>(R.id.ll_manage).performClick()
        val editBar = view.findViewById<View>(R.id.ll_edit_bar)
        // The manage item shows the edit bar, and tv_done hides it again.
        assertTrue(editBar.isShown)
        view.findViewById<View>(R.id.tv_done).performClick()
        assertFalse(editBar.isShown)

        view.findViewById<View>(R.id.tv_dir).performClick()
        // The folder entry starts BookDivisionActivity from the main activity.
        assertEquals(BookDivisionActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }
}
