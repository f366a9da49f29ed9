package bookdetail.contract

import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.reader.CollBookBean

/**
 * What the book detail loader reports to, and what the detail screen asks of its presenter.
 */
interface BookDetailView {
    fun initView()

    fun refresh()

    fun refreshCatalog()

    fun onDetailLoaded(novelDetail: NovelDetail)

    /**
     * e is null when the server answered with code 0 but no data.
     */
    fun onDetailError(e: Throwable?, bookId: Any?)

    fun onCollBookLoaded(collBookBean: CollBookBean)
}
