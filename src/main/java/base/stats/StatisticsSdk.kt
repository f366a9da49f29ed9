package base.stats

import android.util.Log

/** Statistics: events are logged with the current book id. */
object StatisticsSdk {
    private const val TAG = "StatisticsSdk"

    /**
     * Volatile, so a book id set on one thread is seen by onEvent on another.
     */
    @Volatile
    private var currentBookId: String? = null

    @JvmStatic
    fun setBookId(bookId: String) {
        currentBookId = bookId
    }

    @JvmStatic
    fun onEvent(eventId: String) {
        // Logs book=null until setBookId is called.
        Log.d(TAG, "event $eventId book=$currentBookId")
    }
}
