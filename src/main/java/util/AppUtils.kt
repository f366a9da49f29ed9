/*
 * Looks up this app's own package entry on every call and returns either its version name, blank
 * when unset, or its version code as a long.
 */
package util

import android.content.Context
import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat

object AppUtils {

    private fun packageInfo(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)

    @JvmStatic
    fun versionName(context: Context): String = packageInfo(context).versionName ?: ""

    @JvmStatic
    fun versionCode(context: Context): Long = PackageInfoCompat.getLongVersionCode(packageInfo(context))
}
