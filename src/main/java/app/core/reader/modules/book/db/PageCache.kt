/*
 * Stores which chapters of each book are unlocked, in one SQLite table keyed by book id and
 * chapter index. insert writes or overwrites a row, checkUnlock reports whether a row exists, and
 * getInstance hands out one shared helper.
 */
package app.core.reader.modules.book.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Chapters unlocked per book, one row per (book, chapter index).
 */
class PageCache private constructor(context: Context) :
    SQLiteOpenHelper(context, "page_cache.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE unlocked (book_id TEXT NOT NULL, chapter_index INTEGER NOT NULL, extra TEXT, PRIMARY KEY (book_id, chapter_index))")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun insert(id: String, index: Int, extra: String) {
        val values = ContentValues()
        values.put("book_id", id)
        values.put("chapter_index", index)
        values.put("extra", extra)
        // CONFLICT_REPLACE turns a repeat insert of the same book and chapter into an update of
        // extra, so the pair keeps a single row.
        writableDatabase.insertWithOnConflict("unlocked", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun checkUnlock(id: String, index: Int, cb: (Boolean) -> Unit) {
        val found = readableDatabase.rawQuery(
            "SELECT 1 FROM unlocked WHERE book_id = ? AND chapter_index = ?",
            arrayOf(id, index.toString())
        ).use { it.moveToFirst() }
        // The callback runs synchronously on the calling thread, after the cursor has been closed.
        cb(found)
    }

    companion object {
        @Volatile
        private var instance: PageCache? = null

        @JvmStatic
        fun getInstance(context: Context): PageCache = synchronized(this) {
            // Keeping only the application context stops the shared helper from holding the
            // caller's activity.
            instance ?: PageCache(context.applicationContext).also { instance = it }
        }
    }
}
