package com.lanlatra.novel.sharebean.reader

import java.io.Serializable

/**
 * One entry of a book's chapter list (api/book/chapters).
 */
class BookChapterBean(
    var id: String = "",
    var title: String? = null
) : Serializable
