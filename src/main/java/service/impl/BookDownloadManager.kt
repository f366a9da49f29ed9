/*
 * Downloads queued books one at a time, each held with its chapter list. startDownload fetches the
 * chapter list, queues the book and calls next, which starts the head of the queue only when
 * nothing is running. fetch requests the chapters one after another, saves each as JSON under
 * files/books/<bookId>, advances download.current and reports progress. After the last chapter it
 * reports onFinish and starts the next book. A failed request drops only the running book, reports
 * onCancel and moves on.
 */
package service.impl

import android.app.Activity
import android.content.Context
import android.widget.Toast
import base.net.ApiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlatra.basic.app.App
import com.lanlatra.novel.sharebean.BookDownload
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import com.lanlatra.novel.sharebean.reader.CollBookBean
import reader.api.ChapterApi
import reader.api.ChapterContent
import service.api.DownloadManager
import util.GsonUtils
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Fetches each chapter of a queued book from the server into files/books/<bookId>/<chapterId>.json.
 */
@Route(path = "/service/download_manager")
class BookDownloadManager : DownloadManager {

    /**
     * Books waiting to start; the running book has already been removed from here and lives in
     * running.
     */
    private val queue = ArrayDeque<Pair<BookDownload, List<BookChapterBean>>>()

    private var running: BookDownload? = null

    private val listeners = CopyOnWriteArrayList<DownloadManager.DownloadListener>()

    override fun init(context: Context) {}

    override fun current(): BookDownload? = running

    override fun getDownload(bookId: String): BookDownload? =
        running?.takeIf { it.bookId() == bookId } ?: queue.firstOrNull { it.first.bookId() == bookId }?.first

    override fun startDownload(silent: Boolean, activity: Activity?, collBook: CollBookBean, onStart: () -> Unit) {
        val bookId = collBook.id
        // A book that is running or queued is ignored: no onStart call and no toast.
        if (getDownload(bookId) != null) return
        ChapterApi.create().chapters(bookId).enqueue(ApiUtils.request<List<BookChapterBean>>({ _, resp ->
            val chapters = resp.data.orEmpty()
            // Progress runs from 0 to the chapter count; a book with no chapters finishes at once
            // in fetch, since 0 >= 0.
            queue.addLast(BookDownload(bookId, 0, chapters.size) to chapters)
            onStart()
            if (!silent && activity != null) {
                Toast.makeText(activity, "已加入缓存:${collBook.title}", Toast.LENGTH_SHORT).show()
            }
            // Starts this book only if no other book is running; otherwise it waits in the queue.
            next()
        }, { _, _ -> listeners.forEach { it.onCancel() } }))
    }

    override fun addListener(listener: DownloadManager.DownloadListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: DownloadManager.DownloadListener) {
        listeners.remove(listener)
    }

    /** The folder a book's chapters are stored in. */
    fun bookDir(bookId: String): File = File(App.getContext().filesDir, "books/$bookId")

    private fun next() {
        // Keeps downloads to one book at a time.
        if (running != null) return
        val (download, chapters) = queue.removeFirstOrNull() ?: return
        running = download
        fetch(download, chapters)
    }

    private fun fetch(download: BookDownload, chapters: List<BookChapterBean>) {
        // With 3 chapters, the third success raises current to 3, which equals end, so the book is
        // finished here.
        if (download.current >= download.end) {
            running = null
            listeners.forEach { it.onFinish(download) }
            next()
            return
        }
        val chapter = chapters[download.current]
        ChapterApi.create().content(chapter.id).enqueue(ApiUtils.request<ChapterContent>({ _, resp ->
            val dir = bookDir(download.bookId()).also { it.mkdirs() }
            // The file is named after the chapter id and overwrites any copy saved by an earlier
            // download.
            File(dir, "${chapter.id}.json").writeText(GsonUtils.gson().toJson(resp.data))
            download.current++
            listeners.forEach { it.onProgress(download, chapter, download.current, download.end, false) }
            // The next chapter is requested only after this one is saved, so chapters download
            // strictly in list order.
            fetch(download, chapters)
        }, { _, _ ->
            running = null
            listeners.forEach { it.onCancel() }
            next()
        }))
    }
}
