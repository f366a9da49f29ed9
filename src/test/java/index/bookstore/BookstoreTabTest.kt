package index.bookstore

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.R
import com.lanlatra.novel.modules.index.ui.fragment.IndexBookstoreFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.TestServer

/** J12: the bookstore rows follow the layout array and show the server's data per gender. */
@RunWith(RobolectricTestRunner::class)
class BookstoreTabTest {

    @Test
    fun rowsFollowTheLayoutArrayWithServerData() {
        TestServer.ensureStarted()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = IndexBookstoreFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fragment.adapters.all { it.bookstore != null }) break
            Thread.sleep(50)
        }
        val (male, female) = fragment.adapters
        val array = activity.resources.obtainTypedArray(R.array.fragment_index_boostore_child_layouts)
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
        assertEquals(layouts, (0 until male.itemCount).map { male.getItemViewType(it) })
        assertEquals("1001", male.bookstore!!.recommendsNovel!![0].bookId)
        assertEquals("1002", female.bookstore!!.recommendsNovel!![0].bookId)

        val parent = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        fun row(pos: Int) = male.createViewHolder(parent, male.getItemViewType(pos)).also { male.bindViewHolder(it, pos) }
        assertEquals("主编力荐", row(2).itemView.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("新书抢先", row(4).itemView.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("热门连载", row(8).itemView.findViewById<TextView>(R.id.tv_title).text.toString())
        val recommend = row(3).itemView
        assertEquals("青石问道", recommend.findViewById<TextView>(R.id.tv_title).text.toString())
        recommend.findViewById<View>(R.id.cl_recommend).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals("com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity", detail.component?.className)
        assertEquals("1001", detail.getStringExtra("book_id"))
    }
}
