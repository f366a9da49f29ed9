/*
 * Identity rests on bookId alone, so lists and sets treat two entries with the same id as one
 * book.
 */
package com.lanlatra.novel.sharebean

import java.io.Serializable

/** A book as the bookstore lists it. */
class SimpleNovelBean(
    var bookId: String = "",
    var bookName: String? = null,
    var cover: String? = null,
    var author: String? = null,
    var intro: String? = null,
    var category: String? = null,
    var score: Float = 0f,
    var wordCount: Int = 0
) : Serializable {

    override fun equals(other: Any?) = other is SimpleNovelBean && other.bookId == bookId

    /**
     * Matches equals by hashing the same bookId.
     */
    override fun hashCode() = bookId.hashCode()
}
