package testsupport

import ad.mediation.AdSdk
import com.google.gson.Gson
import com.lanlatra.basic.global.Global
import com.lanlatra.repository.bean.AppConfig

/** Puts a test's own AppConfig in place (null: the app's config is loaded again) and drops the ad SDKs built from the old one. */
object TestConfig {
    fun set(json: String?) {
        // Setting the static field directly takes effect without a restart. null leaves the app to
        // load its own config again.
        AppConfig::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .set(null, json?.let { Gson().fromJson(it, AppConfig::class.java) })
        (AdSdk::class.java.getDeclaredField("sdks").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Drops what a test put into Global's memory (the signed-in User, read totals, ...), which outlives the test's app. */
    fun clearGlobal() = (Global::class.java.getDeclaredField("values").apply { isAccessible = true }
        .get(Global.getInstance()) as MutableMap<*, *>).clear()
}
