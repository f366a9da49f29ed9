/*
 * Tests BookDivisionActivity at two levels. At the root, its adapter lists the folders followed by
 * a create-folder item. Opened with a dir_title extra, it lists that folder's books and can enter
 * edit mode. Folders live in bookshelfDirMap, which the tests edit and save directly. setUp puts
 * three books on the shelf, and tearDown empties the folders and the shelf. Rows are clicked
 * through clickRow, which lays the list out first so the view holders exist.
 */
package app.index.bookshelf

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.R
import com.lanlatra.novel.modules.index.ui.BookDivisionActivity
import com.lanlatra.novel.sharebean.reader.BookshelfDirMapInner
import com.lanlatra.novel.sharebean.reader.CollBookBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.idle

/** J11: folders, creating one through the input dialog, a folder's books, edit selection, opening a book. */
@RunWith(RobolectricTestRunner::class)
class BookDivisionTest {

    @Before
    fun setUp() = shelveBooks("1001", "1002", "1003")

    @After
    fun tearDown() {
        bookshelfDirMap.dirsList.clear()
        bookshelfDirMap.save()
        shelveBooks()
    }

    /**
     * Finds the row holding the CreateDirBean, opens the input dialog, enters the name, confirms,
     * and checks that the dialog closed, including when the name is rejected.
     */
    private fun createDir(activity: BookDivisionActivity, name: String) {
        val list = activity.findViewById<RecyclerView>(R.id.rv_dir)
        list.clickRow(activity.bookAdapter().items.indexOfFirst { it is CreateDirBean })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("创建文件夹", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.findViewById<EditText>(R.id.et_input).setText(name)
        dialog.findViewById<View>(R.id.tv_positive).performClick()
        idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun createFolderOpenItAndReadABook() {
        val root = Robolectric.buildActivity(BookDivisionActivity::class.java).setup().get()
        // With no folders, the only item at the root is the create entry.
        assertEquals(listOf<Any>(CreateDirBean("创建文件夹")), root.bookAdapter().items.toList())

        createDir(root, "收藏")
        assertEquals(listOf("收藏"), bookshelfDirMap.dirsList.map { it.title })
        // A new folder goes before the create entry, which moves to index 1.
        assertEquals("收藏", (root.bookAdapter().items[0] as BookshelfDirMapInner).title)
        assertTrue(root.bookAdapter().items[1] is CreateDirBean)
        // The same name a second time gives the exists toast and adds no folder, though the dialog
        // still closes.
        createDir(root, "收藏")
        assertEquals("文件夹已存在", ShadowToast.getTextOfLatestToast())
        assertEquals(1, bookshelfDirMap.dirsList.size)

        // The ids are added as 1003 and then 1001, yet the folder later lists 1001, 1003, so the
        // shown order is not the order of bookIds.
        bookshelfDirMap.dirsList[0].bookIds.addAll(listOf("1003", "1001"))
        bookshelfDirMap.save()
        root.findViewById<RecyclerView>(R.id.rv_dir).clickRow(0)
        // Clicking a folder row starts another BookDivisionActivity, and its intent is reused
        // below to build the folder screen.
        val intent = shadowOf(root).nextStartedActivity
        assertEquals("收藏", intent.getStringExtra("dir_title"))

        val folder = Robolectric.buildActivity(BookDivisionActivity::class.java, intent).setup().get()
        assertEquals("收藏", folder.currentDirTitle())
        assertEquals(listOf("1001", "1003"), folder.bookAdapter().items.map { (it as CollBookBean).id })
        // Row 1 of the folder is book 1003, which opens the reader with book_id 1003.
        folder.findViewById<RecyclerView>(R.id.rv_dir).clickRow(1)
        val reader = shadowOf(folder).nextStartedActivity
        assertEquals("com.lanlatra.novel.modules.reader.ui.ReaderActivity", reader.component?.className)
        assertEquals("1003", reader.getStringExtra("book_id"))
    }

    @Test
    fun editModeSelectsAllAndClears() {
        // The folder is added without save(), and the activity built next still lists it.
        bookshelfDirMap.dirsList.add(BookshelfDirMapInner("连载", mutableListOf("1001", "1002")))
        val intent = android.content.Intent().putExtra("dir_title", "连载")
        val folder = Robolectric.buildActivity(BookDivisionActivity::class.java, intent).setup().get()
        val adapter = folder.bookAdapter()
        // showMenu returns the menu's view; its manage item turns on edit mode.
        folder.showMenu(folder.findViewById(R.id.tv_menu)).findViewById<View>(R.id.ll_manage).performClick()
        assertTrue(adapter.isEditMode())

        val list = folder.findViewById<RecyclerView>(R.id.rv_dir)
        // In edit mode a row click toggles that book's selection; the null check shows that no
        // reader was started.
        list.clickRow(0)
        assertEquals(listOf("1001"), adapter.selectedBooks.map { it.id })
        list.clickRow(0)
        assertTrue(adapter.selectedBooks.isEmpty())
        assertEquals(null, shadowOf(folder).nextStartedActivity)

        val selectAll = folder.findViewById<TextView>(R.id.tv_select_all)
        // Select-all works as a toggle: the first click selects both books, the second clears the
        // selection, and the counter text follows.
        selectAll.performClick()
        assertEquals(setOf("1001", "1002"), adapter.selectedBooks.map { it.id }.toSet())
        assertEquals("已选2本", folder.findViewById<TextView>(R.id.tv_selected).text.toString())
        selectAll.performClick()
        assertEquals("已选0本", folder.findViewById<TextView>(R.id.tv_selected).text.toString())

        // the two mode items of the folder menu: 1 = list, 2 = grid
        folder.showMenu(list).findViewById<View>(R.id.ll_his).performClick()
        // The check uses the class's simple name because GridLayoutManager extends
        // LinearLayoutManager, so an is-check would also pass for a grid.
        assertEquals("LinearLayoutManager", list.layoutManager!!::class.java.simpleName)
        folder.findViewById<View>(R.id.tv_done).performClick()
        assertFalse(adapter.isEditMode())
    }
}
