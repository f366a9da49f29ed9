package bookdetail.model

import base.net.ApiUtils
import bookdetail.contract.BookDetailView
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.reader.CollBookBean

/**
 * Loads a book's detail from the server and reports to the detail view.
 */
class BookDetailLoader(private val view: BookDetailView) {

    /**
     * Set only by a successful load. loadChapters does nothing until then.
     */
    private var detail: NovelDetail? = null

    /** Fetches the detail; [collBook], [chapterIndex] and [force] (the opener passes true) are not used. */
    fun load(bookId: Int, collBook: CollBookBean?, chapterIndex: Int, force: Boolean) {
        // The numeric id is sent as a string.
        BookDetailApi.create().detail(bookId.toString()).enqueue(ApiUtils.request<NovelDetail>({ _, resp ->
            val loaded = resp.data
            // A success answer without data is reported as an error with a null throwable.
            if (loaded == null) {
                view.onDetailError(null, bookId)
            } else {
                detail = loaded
                view.onDetailLoaded(loaded)
            }
        }, { _, e -> view.onDetailError(e, bookId) }))
    }

    /** Refreshes the catalog, then hands the loaded book's CollBookBean on. */
    fun loadChapters() {
        val current = detail ?: return
        view.refreshCatalog()
        view.onCollBookLoaded(current.collBook)
    }
}
