/*
 * Requests the index presenter makes: user index, update info and book read totals.
 */
package app.index.presenter

interface IndexContract {
    fun loadUserIndex()

    fun loadUpdateInfo(versionCode: Int, version: String)

    fun loadReadTotal(bookId: Long)
}
