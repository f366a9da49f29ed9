package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates use the device time zone, with a new formatter each call because SimpleDateFormat is not
 * thread-safe.
 */
object StringUtils {

    /** Book status: 1 is finished, anything else is still being serialized. */
    @JvmStatic
    fun formatStatus(status: Int): String = if (status == 1) "已完结" else "连载中"

    /**
     * Null gives an empty string.
     */
    @JvmStatic
    fun join(items: List<String>?): String = items.orEmpty().joinToString(" ")

    /** A millisecond time stamp as yyyy-MM-dd. */
    @JvmStatic
    fun format(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(time))
}
