package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * Identity values read from the system and the package manager.
 */
object DeviceInfo {

    /** The device's Android id; null when the system has none. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * The app's label as the package manager loads it.
     */
    @JvmStatic
    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()
}
