/*
 * Formats the current date as yyyy-MM-dd, using a new formatter on each call.
 */
package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    /** Today's date as yyyy-MM-dd. */
    @JvmStatic
    fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
}
