package com.lanlatra.novel.sharebean

/**
 * A book's chapter download: [current] is the 0-based chapter being fetched, [end] the chapter count.
 */
class BookDownload(private val bookId: String, var current: Int, val end: Int) {

    /**
     * bookId is private, so this accessor is the only way to read it.
     */
    fun bookId(): String = bookId
}
