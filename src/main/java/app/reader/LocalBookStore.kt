package app.reader

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.lanlatra.basic.app.App
import com.lanlatra.novel.sharebean.reader.Bookmark
import com.lanlatra.novel.sharebean.reader.CollBookBean
import ui.service.Service
import util.GsonUtils

/**
 * The bookshelf kept on the device (newest first) and the bookmarks of each book. Subscribers hear
 * the whole shelf after every change.
 */
class LocalBookStore(context: Context) : Service {

    private val prefs = context.getSharedPreferences("local_book_store", Context.MODE_PRIVATE)
    /**
     * Loaded once when the store is built. A missing key starts an empty shelf.
     */
    private val shelf: MutableList<CollBookBean> = read<MutableList<CollBookBean>>(KEY_SHELF) ?: mutableListOf()
    private val listeners = mutableListOf<(List<CollBookBean>) -> Unit>()

    /**
     * A copy, so callers cannot change the shelf through it.
     */
    val books: List<CollBookBean>
        get() = shelf.toList()

    fun isInBookshelf(bookId: String): Boolean = shelf.any { it.id == bookId }

    /** Puts [book] first on the shelf, replacing the stored copy of the same book. */
    fun addToBookshelf(book: CollBookBean) {
        // remove matches by equals, while isInBookshelf and removeFromBookshelf match by id.
        shelf.remove(book)
        shelf.add(0, book)
        saveShelf()
    }

    fun removeFromBookshelf(bookId: String) {
        // Saves and notifies only when a book was actually removed.
        if (shelf.removeAll { it.id == bookId }) saveShelf()
    }

    /** [listener] hears every change; with [notifyNow] it also gets the shelf at once. */
    fun subscribe(listener: (List<CollBookBean>) -> Unit, notifyNow: Boolean) {
        listeners.add(listener)
        // The immediate call gets a copy, like every later notification.
        if (notifyNow) listener(books)
    }

    fun unsubscribe(listener: (List<CollBookBean>) -> Unit) {
        listeners.remove(listener)
    }

    fun getBookmarks(bookId: String): List<Bookmark> = read<List<Bookmark>>(KEY_MARKS + bookId) ?: emptyList()

    /** Adds [bookmark] unless the same page is marked already. */
    fun addBookmark(bookId: String, bookmark: Bookmark) {
        val marks = getBookmarks(bookId)
        // Duplicates are judged by chapter and page position only.
        if (marks.none { it.chapterPos == bookmark.chapterPos && it.pagePos == bookmark.pagePos }) {
            write(KEY_MARKS + bookId, marks + bookmark)
        }
    }

    fun removeBookmark(bookId: String, bookmark: Bookmark) {
        // Removal matches by Bookmark equals. The list is rewritten even when nothing matched.
        write(KEY_MARKS + bookId, getBookmarks(bookId) - bookmark)
    }

    private fun saveShelf() {
        write(KEY_SHELF, shelf)
        val current = books
        // Iterates a copy so a listener can unsubscribe during notification. All listeners get the
        // same snapshot.
        listeners.toList().forEach { it(current) }
    }

    private inline fun <reified T> read(key: String): T? =
        prefs.getString(key, null)?.let { GsonUtils.gson().fromJson<T>(it, object : TypeToken<T>() {}.type) }

    private fun write(key: String, value: Any) {
        // apply writes to disk in the background, while later reads through prefs see the new
        // value at once.
        prefs.edit().putString(key, GsonUtils.gson().toJson(value)).apply()
    }

    companion object {
        private const val KEY_SHELF = "shelf"
        private const val KEY_MARKS = "bookmarks_"

        @JvmStatic
        val instance: LocalBookStore by lazy { LocalBookStore(App.getContext()) }
    }
}
