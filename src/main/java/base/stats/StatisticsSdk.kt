package base.stats

import android.util.Log

/** Statistics: events are kept in memory (with the current book id) and logged. */
object StatisticsSdk {
    private const val TAG = "StatisticsSdk"

    class Event(val id: String, val bookId: String?)

    private val recorded = mutableListOf<Event>()

    @Volatile
    private var currentBookId: String? = null

    @JvmStatic
    fun setBookId(bookId: String) {
        currentBookId = bookId
    }

    @JvmStatic
    fun getBookId(): String? = currentBookId

    @JvmStatic
    fun onEvent(eventId: String) {
        val event = Event(eventId, currentBookId)
        synchronized(recorded) { recorded.add(event) }
        Log.d(TAG, "event $eventId book=${event.bookId}")
    }

    @JvmStatic
    fun events(): List<Event> = synchronized(recorded) { recorded.toList() }
}
