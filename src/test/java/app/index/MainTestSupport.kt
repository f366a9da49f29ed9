package app.index

import android.content.Intent
import android.os.Looper
import com.lanlatra.novel.modules.index.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.TestServer

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Idles the main looper until [cond] holds (network answers arrive through it). */
fun waitUntil(what: String, cond: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    while (!cond()) {
        check(System.currentTimeMillis() < deadline) { "timed out: $what" }
        Thread.sleep(10)
        idle()
    }
}

/** Starts the main screen and waits until the cold-start splash has finished. */
fun startMain(intent: Intent? = null): ActivityController<MainActivity> {
    TestServer.ensureStarted()
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    waitUntil("splash") { !controller.get().isSplashShowing() }
    return controller
}
