package service.api

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import com.lanlatra.novel.sharebean.BookDownload
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import com.lanlatra.novel.sharebean.reader.CollBookBean

/**
 * Downloads whole books chapter by chapter into app storage, one book at a time. An ARouter
 * provider, so ServiceHub finds it.
 */
interface DownloadManager : IProvider {

    /** The running download, or null. */
    fun current(): BookDownload?

    /** The running or queued download of a book, or null. */
    fun getDownload(bookId: String): BookDownload?

    /**
     * Queues the book; [onStart] runs once it is queued. Unless [silent], a toast on [activity] says so.
     */
    fun startDownload(silent: Boolean, activity: Activity?, collBook: CollBookBean, onStart: () -> Unit)

    /**
     * A listener receives the events of every download, not of a single book.
     */
    fun addListener(listener: DownloadListener)

    fun removeListener(listener: DownloadListener)

    interface DownloadListener {
        // In BookDownloadManager, progress is the number of chapters done and max is the chapter
        // count.
        fun onProgress(bookDownload: BookDownload, currentChapterBean: BookChapterBean, progress: Int, max: Int, chargeFailed: Boolean)

        fun onFinish(bookDownload: BookDownload)

        // In BookDownloadManager, this is sent when a chapter list or chapter request fails.
        fun onCancel()
    }
}
