package bookdetail.model

import base.net.ApiUtils
import bookdetail.contract.BookDetailView
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import com.lanlatra.novel.sharebean.reader.CollBookBean

/**
 * Loads a book's detail and chapter list from the server and reports to the detail view.
 */
class BookDetailLoader(private val view: BookDetailView) {

    var detail: NovelDetail? = null
        private set

    var chapters: List<BookChapterBean> = emptyList()
        private set

    /** [collBook] and [chapterIndex] come from the opener; the detail is fetched unless cached or [force]. */
    fun load(bookId: Int, collBook: CollBookBean?, chapterIndex: Int, force: Boolean) {
        val cached = detail
        if (!force && cached != null && cached.id == bookId) {
            view.onDetailLoaded(cached)
            return
        }
        BookDetailApi.create().detail(bookId.toString()).enqueue(ApiUtils.request<NovelDetail>({ _, resp ->
            val loaded = resp.data
            if (loaded == null) {
                view.onDetailError(null, bookId)
            } else {
                detail = loaded
                view.onDetailLoaded(loaded)
            }
        }, { _, e -> view.onDetailError(e, bookId) }))
    }

    /** Fetches the chapter list of the loaded book, then hands its CollBookBean on. */
    fun loadChapters() {
        val current = detail ?: return
        BookDetailApi.create().chapters(current.id.toString()).enqueue(ApiUtils.request<List<BookChapterBean>>({ _, resp ->
            chapters = resp.data.orEmpty()
            view.refreshCatalog()
            view.onCollBookLoaded(current.collBook)
        }, { _, e -> view.onDetailError(e, current.id) }))
    }
}
