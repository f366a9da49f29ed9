package app.basic.update

import android.content.Context
import util.AppUtils

/**
 * Remembers the installed version between starts and tells listeners when it has changed.
 */
class AppVersionManager private constructor() {

    interface Listener {
        fun onVersionChanged(info: Info?)
    }

    data class Info(val versionCode: Long, val versionName: String?, val previousCode: Long)

    /**
     * Insertion-ordered and deduplicated, so adding the same listener twice notifies it once.
     */
    private val listeners = LinkedHashSet<Listener>()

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
        val code = AppUtils.versionCode(context)
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // -1 marks a first start, and previousCode in the Info then holds -1.
        val previous = prefs.getLong(KEY_CODE, -1L)
        if (previous == code) return false
        // Stored before notifying, so a listener that calls check again gets false.
        prefs.edit().putLong(KEY_CODE, code).apply()
        val newInfo = Info(code, AppUtils.versionName(context), previous)
        // Iterates a copy so listeners may add or remove themselves during notification.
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
