package com.lanlatra.novel.sharebean.reader

import com.tencent.mmkv.MMKV
import util.GsonUtils

/** The bookshelf folders, kept in MMKV as "bookshelf_dirs". */
class BookshelfDirMap(var dirsList: MutableList<BookshelfDirMapInner> = mutableListOf()) {

    /**
     * Writes the whole folder list as one JSON string, replacing the stored one.
     */
    fun save() {
        MMKV.defaultMMKV().encode(KEY, GsonUtils.gson().toJson(this))
    }

    /** Each folder with the books of [books] whose ids it holds, by title. */
    fun toDirs(books: List<CollBookBean>): Map<String, BookshelfDir> =
        dirsList.associate { dir ->
            "${dir.title}" to BookshelfDir(dir.title, books.filter { it.id in dir.bookIds })
        }

    companion object {
        private const val KEY = "bookshelf_dirs"

        /**
         * Nothing stored yet gives an empty folder list.
         */
        @JvmStatic
        fun load(): BookshelfDirMap = MMKV.defaultMMKV().decodeString(KEY)
            ?.let { GsonUtils.gson().fromJson(it, BookshelfDirMap::class.java) } ?: BookshelfDirMap()
    }
}
