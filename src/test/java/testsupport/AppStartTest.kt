/*
 * Launches the main activity with the launcher intent and checks that all five tab titles are
 * among the visible texts. It then opens the bookstore tab and waits until the first server title
 * is on screen. shoot collects visible text and saves a PNG on every call, so each check of the
 * wait loop rewrites bookstore.png. tearDown clears TestConfig's global state.
 */
package testsupport

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.index.startMain
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start: the server stand-in, then MainActivity from the launcher intent under
 * Robolectric. Prints the visible text and writes target/main-screen.png, then the same for the
 * bookstore tab (target/bookstore.png): README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @After
    fun tearDown() = TestConfig.clearGlobal()

    @Test
    fun startsOnTheMainScreenWithFiveTabs() {
        val activity = startMain(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).get()
        val texts = shoot(activity.window.decorView, "main-screen")
        for (title in listOf("书架", "书城", "分类", "推广", "我的")) {
            assertTrue("tab $title not shown", texts.contains(title))
        }
        // The bookstore tab, filled from the server stand-in.
        activity.getBottomNavBar().getChildAt(1).performClick()
        waitUntil("bookstore rows") { "主编力荐" in shoot(activity.window.decorView, "bookstore") }
    }

    private fun shoot(decor: View, name: String): List<String> {
        val texts = ArrayList<String>()
        collectText(decor, texts)
        println("Visible text: " + texts.joinToString(" | "))
        // The decor must already be laid out, because a zero width or height makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/$name.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + png.absolutePath)
        return texts
    }

    private fun collectText(view: View, out: MutableList<String>) {
        // Skips hidden or off-screen views together with all their children, so only text that can
        // be seen is collected.
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        // Walks the children depth-first in child order, so texts come out in tree order.
        if (view is ViewGroup) for (i in 0 until view.childCount) collectText(view.getChildAt(i), out)
    }
}
