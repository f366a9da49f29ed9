package util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import base.activity.BaseActivity

object PermissionUtils {
    val STORAGE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Kept per process only, so it resets when the process restarts.
     */
    private var requested = false

    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * True while storage is not granted and it was not asked for yet in this process.
     */
    @JvmStatic
    fun shouldRequest(context: Context): Boolean = !requested && !hasPermissions(context, STORAGE)

    /**
     * Asks for storage through the activity in front; false when none is there.
     */
    @JvmStatic
    fun request(): Boolean {
        val activity = BaseActivity.topActivity() ?: return false
        // Set before asking, so shouldRequest turns false whatever the user answers; it stays
        // unset when no activity is in front.
        requested = true
        return activity.requestPermissions(STORAGE)
    }
}
