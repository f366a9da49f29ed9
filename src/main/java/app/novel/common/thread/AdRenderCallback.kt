package app.novel.common.thread

import android.os.Handler
import android.os.Looper

/** Runs ad rendering on the main thread, after the current callback. */
object AdRenderCallback {
    private val handler = Handler(Looper.getMainLooper())

    fun post(action: () -> Unit) {
        // Queued even on the main thread, so it never runs inline.
        handler.post(action)
    }
}
