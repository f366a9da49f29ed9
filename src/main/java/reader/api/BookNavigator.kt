/*
 * Exposes book navigation as an ARouter provider at /reader/navigator, so other screens can open a
 * book by route. openChapter passes the book and chapter ids to /reader/detail. openBookDetail
 * passes the book id to /bookstore/book_detail. loadLastReadBook reads the LastReadBook saved in
 * MMKV under ReaderActivity.KEY_LAST_READ.
 */
package reader.api

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.modules.reader.ui.ReaderActivity
import com.lanlatra.novel.sharebean.LastReadBook
import com.tencent.mmkv.MMKV

/** Opens books for other screens and answers the last read book. */
interface BookNavigator : IProvider {
    fun openChapter(context: Context, bookId: String?, chapterId: String?)

    fun openBookDetail(context: Context, bookId: String?)

    /** Hands the last read book (or null) to [callback]; true when the query was handled. */
    fun loadLastReadBook(context: Context, callback: (LastReadBook?) -> Unit): Boolean
}

@Route(path = "/reader/navigator")
class ReaderBookNavigator : BookNavigator {
    override fun init(context: Context?) {}

    override fun openChapter(context: Context, bookId: String?, chapterId: String?) {
        ARouter.getInstance().build("/reader/detail")
            .withString("book_id", bookId)
            .withString("book_chapter_id", chapterId)
            .navigation(context)
    }

    override fun openBookDetail(context: Context, bookId: String?) {
        ARouter.getInstance().build("/bookstore/book_detail")
            .withString("book_id", bookId)
            .navigation(context)
    }

    override fun loadLastReadBook(context: Context, callback: (LastReadBook?) -> Unit): Boolean {
        // The callback runs synchronously before this returns; an absent entry, or one whose
        // isValid is false, is passed as null.
        callback(MMKV.defaultMMKV().decodeParcelable(ReaderActivity.KEY_LAST_READ, LastReadBook::class.java)?.takeIf { it.isValid })
        // This implementation always reports the query as handled.
        return true
    }
}
