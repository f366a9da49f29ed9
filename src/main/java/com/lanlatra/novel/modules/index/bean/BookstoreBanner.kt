package com.lanlatra.novel.modules.index.bean

/** A bookstore banner: its image and the book it opens. */
data class BookstoreBanner(val image: String? = null, val title: String? = null, val bookId: String? = null)
