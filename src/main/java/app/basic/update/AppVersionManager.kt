package app.basic.update

import android.content.Context
import android.os.Build

/**
 * Remembers the installed version between starts and tells listeners when it has changed.
 */
class AppVersionManager private constructor() {

    interface Listener {
        fun onVersionChanged(info: Info?)
    }

    data class Info(val versionCode: Long, val versionName: String?, val previousCode: Long)

    private val listeners = LinkedHashSet<Listener>()

    var info: Info? = null
        private set

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * Compares the running version with the stored one; on a difference stores it and notifies.
     * Returns true when the version changed (also on the first start).
     */
    fun check(context: Context): Boolean {
        val pi = context.packageManager.getPackageInfo(context.packageName, 0)
        val code = if (Build.VERSION.SDK_INT >= 28) pi.longVersionCode else pi.versionCode.toLong()
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val previous = prefs.getLong(KEY_CODE, -1L)
        if (previous == code) return false
        prefs.edit().putLong(KEY_CODE, code).apply()
        val newInfo = Info(code, pi.versionName, previous)
        info = newInfo
        for (l in listeners.toList()) l.onVersionChanged(newInfo)
        return true
    }

    companion object {
        private const val PREFS = "app_version"
        private const val KEY_CODE = "version_code"
        private val instance = AppVersionManager()

        @JvmStatic
        fun getInstance(): AppVersionManager = instance
    }
}
