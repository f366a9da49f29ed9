/*
 * Opens the main activity, switches to the bookstore tab and checks its pager pages against the
 * layout array and the server data. The local helpers find the page list now on screen, scroll it
 * so a row gets bound, and read that row's text views by adapter position. The test covers row
 * layouts and view types, titles from the server, the classic, new and heat lists, and the female
 * page, whose recommend card starts BookDetailActivity. tearDown clears TestConfig's global state.
 */
package index.bookstore

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.index.startMain
import testsupport.TestConfig
import org.junit.After
import com.lanlatra.basic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.waitUntil

/** J12: from the app's start, the bookstore tab shows the layout array's rows with the server's data per gender. */
@RunWith(RobolectricTestRunner::class)
class BookstoreTabTest {
    @After
    fun tearDown() = TestConfig.clearGlobal()

    @Test
    fun rowsFollowTheLayoutArrayWithServerData() {
        val activity = startMain().get()
        activity.getBottomNavBar().getChildAt(1).performClick()
        val pager = activity.findViewById<ViewPager>(R.id.vp_bookstore)
        // The shown page is the child whose left edge equals currentItem times the pager width;
        // single() fails when none or more than one child matches.
        fun shownList() = (0 until pager.childCount).map { pager.getChildAt(it) }
            .single { it.left == pager.currentItem * pager.width } as RecyclerView
        fun row(pos: Int): View {
            // Scrolling first lets the holder be bound, and waitUntil lets the layout pass run
            // before the holder is read.
            val list = shownList().apply { scrollToPosition(pos) }
            waitUntil("row $pos") { list.findViewHolderForAdapterPosition(pos) != null }
            return list.findViewHolderForAdapterPosition(pos)!!.itemView
        }
        fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

        val array = activity.resources.obtainTypedArray(R.array.fragment_index_boostore_child_layouts)
        // Resource ids from the layout array, in order; an entry without a resource reads as 0.
        val layouts = (0 until array.length()).map { array.getResourceId(it, 0) }
        array.recycle()
        assertEquals(
            listOf(
                R.layout.item_index_bookstore_child_banner, R.layout.item_index_bookstore_child_menu_new,
                R.layout.item_index_bookstore_child_recommend_title, R.layout.item_index_bookstore_child_rv_recommendv2,
                R.layout.item_index_bookstore_child_title_with_more, R.layout.item_index_bookstore_child_rv_new,
                R.layout.item_index_bookstore_child_title_with_more, R.layout.item_index_bookstore_child_rv_final,
                R.layout.item_index_bookstore_child_title_with_more, R.layout.item_index_bookstore_child_rv_heat
            ), layouts
        )
        val adapter = shownList().adapter!!
        // Each position's view type is its layout id, so the list has one row per array entry, in
        // the same order.
        assertEquals(layouts, (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        // Row 3 holds the first server title, so waiting here ensures the server data has arrived
        // before the other titles are read.
        waitUntil("server rows") { text(row(3), R.id.tv_title) == "青石问道" }
        assertEquals("主编力荐", text(row(2), R.id.tv_title))
        assertEquals("热门连载", text(row(8), R.id.tv_title))

        // The classic column: one full-width row per book, its name and author line shown.
        assertEquals("经典完本", text(row(6), R.id.tv_title))
        val classic = row(7) as RecyclerView
        waitUntil("classic rows") { classic.childCount > 0 }
        val first = classic.getChildAt(0)
        // A classic cell spans the list's inner width, that is, the list width minus its left and
        // right padding.
        assertEquals("classic row width", classic.width - classic.paddingLeft - classic.paddingRight, first.width)
        for ((id, shown) in listOf(R.id.tv_name to "青石问道", R.id.tv_author to "云中客 ·")) {
            val view = first.findViewById<TextView>(id)
            assertTrue(view.text.startsWith(shown))
            // The text must be laid out with a nonzero width and a visible rect, not merely set.
            assertTrue("$shown not shown", view.isShown && view.width > 0 && view.getGlobalVisibleRect(Rect()))
        }

        // New and heat lists: each cell holds its whole cover.
        for (pos in listOf(5, 9)) {
            val cell = (row(pos) as RecyclerView).getChildAt(0)
            // The first cell's cover ends inside the cell, so it is not clipped on the right.
            assertTrue("row $pos", cell.findViewById<View>(R.id.iv_cover).right <= cell.width)
        }

        // The female page has its own rows; its recommend card opens the book detail.
        val female = ArrayList<View>().also {
            // Looks up the gender switch by its text; single() requires exactly one match.
            activity.findViewById<View>(R.id.mi_gender).findViewsWithText(it, "女生", View.FIND_VIEWS_WITH_TEXT)
        }.single()
        female.performClick()
        // Waits until the pager is on page 1 and that page's row 3 shows its own server title.
        waitUntil("female rows") { pager.currentItem == 1 && text(row(3), R.id.tv_title) == "旧书店来信" }
        row(3).findViewById<View>(R.id.cl_recommend).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals("com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity", detail.component?.className)
        assertEquals("1002", detail.getStringExtra("book_id"))
    }
}
