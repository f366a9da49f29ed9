package com.lanlatra.novel.sharebean.reader

/** One bookshelf folder as stored: its title and the ids of its books. */
class BookshelfDirMapInner(var title: String? = null, var bookIds: MutableList<String> = mutableListOf())
