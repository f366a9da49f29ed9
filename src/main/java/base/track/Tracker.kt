package base.track

import android.util.Log

/**
 * Logs tracked events of this process.
 */
object Tracker {
    /**
     * Logs only the event name; no result details are recorded.
     */
    fun onPermissionResult() {
        Log.i("Tracker", "permission_result")
    }
}
