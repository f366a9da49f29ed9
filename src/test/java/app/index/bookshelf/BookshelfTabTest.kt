package app.index.bookshelf

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.R
import com.lanlatra.novel.modules.index.ui.BookDivisionActivity
import com.lanlatra.novel.modules.index.ui.fragment.IndexBookshelfFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J10: the bookshelf tab lists the shelf; its menu toggles grid/list and enters edit mode. */
@RunWith(RobolectricTestRunner::class)
class BookshelfTabTest {

    private fun start(): Pair<FragmentActivity, IndexBookshelfFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = IndexBookshelfFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idleMain()
        return activity to fragment
    }

    @Test
    fun menuTogglesModeAndEditMode() {
        shelveBooks("1001", "1002")
        val (_, fragment) = start()
        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.rv_bookshelf)
        assertEquals(2, fragment.adapter.itemCount)
        assertTrue(list.layoutManager is GridLayoutManager)

        val menu = fragment.showMenu(view.findViewById(R.id.tv_menu))
        menu.findViewById<View>(R.id.ll_bookshelf_mode).performClick()
        assertEquals(1, fragment.bookshelfMode)
        assertTrue(list.layoutManager !is GridLayoutManager && list.layoutManager is LinearLayoutManager)
        assertFalse(menu.isShowing)
        // the next menu offers the way back to the grid
        val tvMode = fragment.showMenu(view.findViewById(R.id.tv_menu)).findViewById<TextView>(R.id.tv_mode_text)
        assertEquals("封面模式", tvMode.text.toString())

        fragment.showMenu(view.findViewById(R.id.tv_menu)).findViewById<View>(R.id.ll_manage).performClick()
        assertTrue(fragment.adapter.isEditMode())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ll_edit_bar).visibility)
        list.clickRow(1)
        assertEquals(setOf("1002"), fragment.adapter.selectedBooks.map { it.id }.toSet())
        val selectAll = view.findViewById<TextView>(R.id.tv_select_all)
        selectAll.performClick()
        assertEquals(2, fragment.adapter.selectedBooks.size)
        assertEquals("已选2本", view.findViewById<TextView>(R.id.tv_selected).text.toString())
        assertEquals("取消全选", selectAll.text.toString())
        selectAll.performClick()
        assertTrue(fragment.adapter.selectedBooks.isEmpty())
        view.findViewById<View>(R.id.tv_done).performClick()
        assertFalse(fragment.adapter.isEditMode())
        assertEquals(View.GONE, view.findViewById<View>(R.id.ll_edit_bar).visibility)
    }

    @Test
    fun shelfChangesReachTheListAndFoldersOpen() {
        shelveBooks()
        val (activity, fragment) = start()
        val empty = fragment.requireView().findViewById<View>(R.id.tv_empty)
        assertEquals(View.VISIBLE, empty.visibility)
        shelveBooks("1003")
        assertEquals(1, fragment.adapter.itemCount)
        assertEquals(View.GONE, empty.visibility)
        fragment.requireView().findViewById<View>(R.id.tv_dir).performClick()
        assertEquals(BookDivisionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
