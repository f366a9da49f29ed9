package com.lanlatra.novel.sharebean.reader

/** A place marked in a book: chapter and page positions, the chapter title and when it was set. */
data class Bookmark(
    val chapterPos: Int = 0,
    val pagePos: Int = 0,
    val chapterTitle: String? = null,
    val time: Long = 0L
)
