/*
 * Holds shared folder state and builds the bookshelf list from it. At the top level the list is
 * the folders from bookshelfDirMap followed by a create-folder entry; inside a folder it is that
 * folder's books, looked up in dirMap.
 */
package app.index.bookshelf

import com.lanlatra.novel.modules.index.ui.BookDivisionActivity
import com.lanlatra.novel.sharebean.reader.BookshelfDir
import com.lanlatra.novel.sharebean.reader.BookshelfDirMap

/**
 * Loaded on first use and shared by all users of the folder list.
 */
val bookshelfDirMap: BookshelfDirMap by lazy { BookshelfDirMap.load() }
/**
 * While this is null, folder cells load no covers and an open folder lists nothing.
 */
var dirMap: Map<String, BookshelfDir>? = null

/**
 * 刷新当前文件夹的列表
 */
fun BookDivisionActivity.refreshAdapter() {
    val items = ArrayList<Any>()
    if (currentDirTitle() == null) {
        items.addAll(bookshelfDirMap.dirsList)
        items.add(CreateDirBean("\u521b\u5efa\u6587\u4ef6\u5939"))
    } else {
        dirMap?.get(currentDirTitle())?.run {
            items.addAll(this.book)
        }
    }
    bookAdapter().replaceItems(items)
}
