/*
 * Shows the bookmarks of the book open in the hosting ReaderActivity. Once lazily loaded, it waits
 * for the book detail from the activity, fills the header and the list from LocalBookStore, and
 * switches the wrapping StatusLayout between empty and content. Tapping a bookmark asks the
 * activity to jump to its chapter and page. Deleting one removes it from both the adapter and the
 * store.
 */
package reader.catalog.fragment

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ui.fragment.BaseFragment
import util.StringUtils
import com.app.novel.modules.reader.adapter.BookmarkAdapter
import app.reader.LocalBookStore
import com.ext.view.binding.bindView
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.modules.reader.ui.ReaderActivity
import com.lanlatra.novel.modules_reader.R
import com.lanlatra.novel.sharebean.reader.CollBookBean

class BookmarkFragment : BaseFragment(R.layout.fragment_read_bookmark) {

    init {
        // Keeps the instance, and so its adapter and loaded state, across configuration changes.
        retainInstance = true
    }

    private val bookNameView by bindView<TextView>(R.id.tv_bookname)
    private val statusView by bindView<SimpleTextView>(R.id.tv_status)
    private val bookmarkList by bindView<RecyclerView>(R.id.rv_bookmark)
    private val adapter = BookmarkAdapter({
        getActivityAs<ReaderActivity>().skipToPage(it.chapterPos, it.pagePos)
    }, { bookmark ->
        remove(bookmark)
        // Reads detail, which only the observer in onLazyLoad sets, so a deletion relies on that
        // callback having run. The adapter list is updated first, then the store.
        LocalBookStore.instance.removeBookmark(detail.id, bookmark)
        if (itemCount == 0) {
            statusLayout.showEmpty()
        } else statusLayout.showContent()
    })

    private lateinit var detail: CollBookBean

    private lateinit var statusLayout: StatusLayout

    override fun onLazyLoad() {
        bookmarkList.adapter = adapter
        statusLayout = StatusLayout.wrap(bookmarkList)
        getActivityAs<ReaderActivity>().observeBookDetail { coll ->
            bookNameView.text = coll.title
            statusView.text = StringUtils.formatStatus(coll.status) + " " +
                    context!!.getString(R.string.chapter_sum_n_num, coll.chapterCount)
            detail = coll
            // The observer can fire again, and each time it replaces the list with the store's
            // current bookmarks for that book id.
            adapter.setData(LocalBookStore.instance.getBookmarks(coll.id))
            if (adapter.itemCount == 0) {
                statusLayout.showEmpty()
            } else statusLayout.showContent()
        }
    }

}
