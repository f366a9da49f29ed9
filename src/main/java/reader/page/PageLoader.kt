/*
 * Fetches chapter text through ChapterApi, caches it by chapter id, and cuts it into fixed-size
 * character chunks that serve as pages; the chunk size shrinks with the square of textSize.
 * skipToChapter shows a chapter from the cache or loads it asynchronously, and show then sets
 * chapterIndex, chapterTitle, pages and pagePos and fires the callbacks. nextPage and prevPage
 * move within pages and, at either end, cross into the neighbouring chapter. A turn forward lands
 * on that chapter's first page, and a turn back on its last.
 */
package reader.page

import base.net.ApiUtils
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import com.lanlatra.novel.sharebean.reader.CollBookBean
import reader.api.ChapterApi
import reader.api.ChapterContent

/**
 * Loads chapter text from the server and cuts it into pages; reports page and chapter turns.
 */
class PageLoader(val collBook: CollBookBean, val chapters: List<BookChapterBean>) {
    private val api = ChapterApi.create()
    /**
     * Chapter text by chapter id, never cleared, so a chapter once loaded is shown again without a
     * request.
     */
    private val texts = HashMap<String, ChapterContent>()

    var chapterIndex = 0
        private set
    var pagePos = 0
        private set
    var pages: List<String> = emptyList()
        private set
    var chapterTitle = ""
        private set

    /** Text size in sp; a page holds fewer characters as it grows. */
    var textSize = DEFAULT_TEXT_SIZE
        set(value) {
            // Sizes are clamped to 12–30 sp, so 40 becomes 30. Only a current chapter whose text
            // is already cached is re-paginated; it keeps its page index, which show clamps to the
            // new page count.
            field = value.coerceIn(12f, 30f)
            texts[chapters.getOrNull(chapterIndex)?.id]?.let { show(chapterIndex, it, pagePos) }
        }

    var onPageChanged: ((chapterIndex: Int, pagePos: Int) -> Unit)? = null
    var onChapterChanged: ((Int) -> Unit)? = null
    var onLoadError: ((Throwable) -> Unit)? = null

    fun currentPage() = pages.getOrNull(pagePos) ?: ""

    /** Opens chapter [index] at page [page]; a negative page means its last page. */
    fun skipToChapter(index: Int, page: Int = 0) {
        val chapter = chapters.getOrNull(index) ?: return
        val cached = texts[chapter.id]
        // From the cache the callbacks fire before skipToChapter returns; from the network they
        // fire later on the response.
        if (cached != null) return show(index, cached, page)
        // A response without data changes nothing and reports no error; only a failed request
        // reaches onLoadError.
        api.content(chapter.id).enqueue(ApiUtils.request({ _, resp ->
            resp.data?.let {
                texts[chapter.id] = it
                show(index, it, page)
            }
        }, { _, e -> onLoadError?.invoke(e) }))
    }

    fun nextPage(): Boolean {
        when {
            pagePos < pages.size - 1 -> {
                pagePos++
                onPageChanged?.invoke(chapterIndex, pagePos)
            }
            // Returns true as soon as the next chapter is requested, even though its pages arrive
            // asynchronously.
            chapterIndex < chapters.size - 1 -> skipToChapter(chapterIndex + 1, 0)
            else -> return false
        }
        return true
    }

    fun prevPage(): Boolean {
        when {
            pagePos > 0 -> {
                pagePos--
                onPageChanged?.invoke(chapterIndex, pagePos)
            }
            // A page of -1 makes show open the previous chapter on its last page.
            chapterIndex > 0 -> skipToChapter(chapterIndex - 1, -1)
            else -> return false
        }
        return true
    }

    private fun show(index: Int, content: ChapterContent, page: Int) {
        // True for a new chapter or the first show; re-paginating the same chapter fires only
        // onPageChanged.
        val changed = index != chapterIndex || pages.isEmpty()
        chapterIndex = index
        chapterTitle = content.title ?: chapters[index].title.orEmpty()
        // Characters per page = 60 × 18² / size²: 60 at 18 sp, 135 at 12 sp, 21 at 30 sp (21.6
        // truncated).
        val size = (PAGE_CHARS * DEFAULT_TEXT_SIZE * DEFAULT_TEXT_SIZE / (textSize * textSize)).toInt()
        // Empty text still yields one empty page, so pages.size - 1 is never negative.
        pages = content.content.orEmpty().chunked(size).ifEmpty { listOf("") }
        // With 3 pages, page 5 becomes 2 and any negative page becomes 2 as well.
        pagePos = if (page < 0) pages.size - 1 else page.coerceAtMost(pages.size - 1)
        if (changed) onChapterChanged?.invoke(index)
        onPageChanged?.invoke(index, pagePos)
    }

    companion object {
        const val DEFAULT_TEXT_SIZE = 18f
        private const val PAGE_CHARS = 60f
    }
}
