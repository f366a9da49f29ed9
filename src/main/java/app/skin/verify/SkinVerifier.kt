/*
 * Runs a skin-change callback on a view only when isSkinSupported returned true for it; that check
 * runs on the first call and is then reused.
 */
package app.skin.verify

import android.view.View
import app.skin.isSkinSupported

class SkinVerifier<T: View>(private val view: T) {
    /**
     * Null until the first runIfVerified call.
     */
    private var skinVerified: Boolean? = null

    fun runIfVerified(skinChanged: (T) -> Unit) {
        // The check runs once and its result is cached
        if (skinVerified == null) {
            skinVerified = isSkinSupported(view)
        }
        if (skinVerified == true) {
            skinChanged(view)
        }
    }
}

fun <T : View> T.skinVerifier(): SkinVerifier<T>{
    return SkinVerifier(this)
}
