package com.lanlatra.novel.sharebean.reader

/** A bookshelf folder with its books. */
class BookshelfDir(var title: String? = null, var book: List<CollBookBean> = emptyList())
