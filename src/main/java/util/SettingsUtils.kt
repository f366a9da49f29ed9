package util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object SettingsUtils {
    /**
     * Opens this app's system settings page; a negative request code starts it without a result.
     */
    @JvmStatic
    fun openAppSettings(activity: Activity, requestCode: Int) {
        // The package URI selects this app's details page.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        // startActivityForResult is used only with a non-negative code.
        if (requestCode >= 0) activity.startActivityForResult(intent, requestCode) else activity.startActivity(intent)
    }
}
