/*
 * Provides startMain, which builds MainActivity with an optional launch intent and returns its
 * controller only after the splash container has stopped being visible.
 */
package app.index

import android.content.Intent
import android.view.View
import com.lanlatra.basic.R
import com.lanlatra.novel.modules.index.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import testsupport.TestServer
import testsupport.waitUntil

/** Starts the main screen and waits until the cold-start splash has finished. */
fun startMain(intent: Intent? = null): ActivityController<MainActivity> {
    TestServer.ensureStarted()
    // setup() runs create, start, postCreate, resume and visible. The server has already been
    // started by the line above.
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    waitUntil("splash") { controller.get().findViewById<View>(R.id.fl_splash_container).visibility != View.VISIBLE }
    return controller
}

