/*
 * Holds a book's detail data and turns it into a CollBookBean on demand. The bean is built on the
 * first read of collBook and reused after that.
 */
package com.lanlatra.novel.sharebean

import com.lanlatra.novel.sharebean.reader.CollBookBean
import java.io.Serializable

/** A book's detail page (api/book/detail). [updateTime] is in ms, [status] 1 means finished. */
class NovelDetail(
    var id: Int = 0,
    var name: String? = null,
    var author: String? = null,
    var cover: String? = null,
    var intro: String? = null,
    var categories: List<String>? = null,
    var updateTime: Long = 0L,
    var mark: Float = 0f,
    var count: Int = 0,
    var chapterCount: Int = 0,
    var status: Int = 0,
    var lastChapter: String? = null,
    var comment_content: String? = null
) : Serializable {

    /**
     * Transient, so serialization skips the cached bean, and it is rebuilt from the fields after
     * deserialization.
     */
    @Transient
    private var collBookCache: CollBookBean? = null

    /** The book as the bookshelf and the reader keep it. */
    val collBook: CollBookBean
        get() = collBookCache ?: CollBookBean().also {
            // The int id becomes the bean's string id, for example 42 becomes "42".
            it.id = id.toString()
            it.title = name
            it.author = author
            it.cover = cover
            it.chapterCount = chapterCount
            it.status = status
            it.lastChapter = lastChapter
            // A zero or negative timestamp leaves updated null instead of being formatted.
            it.updated = if (updateTime > 0) util.StringUtils.format(updateTime) else null
            collBookCache = it
        }
}
