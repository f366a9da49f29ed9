package base.track

import android.util.Log

/**
 * Counts tracked events of this process and logs each one.
 */
object Tracker {
    var permissionResults = 0
        private set

    fun onPermissionResult() {
        permissionResults++
        Log.i("Tracker", "permission_result $permissionResults")
    }
}
