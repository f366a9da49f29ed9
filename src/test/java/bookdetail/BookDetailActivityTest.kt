/*
 * Drives BookDetailActivity under Robolectric against TestServer. It opens the activity by book_id
 * and waits for the server answer, then checks the filled views, the bookshelf toggle, the chapter
 * download, the confirmation before an ad-gated download, and the result modes chosen by the to
 * extra. setUp starts the server before each test and tearDown calls shelveBooks after it.
 * Asynchronous answers are awaited with waitUntil before any assertion.
 */
package bookdetail

import android.content.Intent
import android.view.View
import com.lanlatra.basic.R
import com.lanlatra.basic.app.App
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity
import app.index.bookshelf.shelveBooks
import app.reader.LocalBookStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.TestConfig
import ui.dialog.ConfirmDialog
import testsupport.TestServer
import testsupport.waitUntil
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BookDetailActivityTest {

    @Before
    fun setUp() {
        TestServer.ensureStarted()
    }

    @After
    fun tearDown() = shelveBooks()

    /**
     * The to extra is added only when given, and it switches the activity into result mode.
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private fun open(bookId: String, to: Int? = null): BookDetailActivity {
        val intent = Intent(App.getContext(), BookDetailActivity::class.java).putExtra("book_id", bookId)
        if (to != null) intent.putExtra("to", to)
        return Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun detailIsFilledFromTheServer() {
        val activity = open("1001")
        waitUntil("detail") { activity.titleView().text.isNotEmpty() }
        assertEquals("青石问道", activity.titleView().text.toString())
        assertEquals("云中客", activity.authorView().text.toString())
        assertEquals("仙侠 修仙", activity.categoryView().text.toString())
        assertEquals("8", activity.chapterCountView().text.toString())
        // A count of 8 is shown without a unit, so the unit view is gone.
        assertEquals(View.GONE, activity.chapterUnitView().visibility)
        assertTrue(activity.readButton().isEnabled)
    }

    @Test
    fun chapterCountAboveTenThousandIsShownInWan() {
        val activity = open("1003")
        waitUntil("detail") { activity.titleView().text.isNotEmpty() }
        // Book 1003's count is shown as 1.2 with a visible unit view, unlike the 8 of book 1001
        // above.
        assertEquals("1.2", activity.chapterCountView().text.toString())
        assertEquals(View.VISIBLE, activity.chapterUnitView().visibility)
        assertEquals("万", activity.chapterUnitView().text.toString())
    }

    @Test
    fun bookshelfButtonAddsAndRemoves() {
        val activity = open("1002")
        val button = activity.collectButton()
        // Waits for isLoading to clear before reading isSelected, so the button's shelf state has
        // been settled.
        waitUntil("shelf state") { !button.isLoading }
        assertFalse(button.isSelected)
        // Each click toggles the state: the first adds the book to LocalBookStore and selects the
        // button, the second removes it and deselects the button.
        button.performClick()
        assertEquals("成功加入书架", ShadowToast.getTextOfLatestToast())
        assertTrue(LocalBookStore.instance.isInBookshelf("1002"))
        assertTrue(button.isSelected)
        assertEquals(activity.getString(R.string.remove_bookshelf), button.text.toString())
        button.performClick()
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast())
        assertFalse(LocalBookStore.instance.isInBookshelf("1002"))
        assertFalse(button.isSelected)
    }

    @Test
    fun downloadFetchesEveryChapterAndDisablesTheButton() {
        val activity = open("1001")
        val button = activity.downloadButton()
        waitUntil("detail") { activity.titleView().text.isNotEmpty() }
        assertTrue(button.isEnabled)
        button.performClick()
        // The end of the download shows as the button being disabled with its text back to the
        // free-download string.
        waitUntil("download finished") { !button.isEnabled && button.text == activity.getString(R.string.free_download) }
        val dir = File(activity.filesDir, "books/1001")
        // The download writes one file per chapter under files/books/1001: eight in all, the last
        // named 100108.json.
        assertEquals(8, dir.listFiles()!!.size)
        assertTrue(File(dir, "100108.json").readText().contains("第8章"))
        // A download adds the book to the shelf.
        assertTrue(LocalBookStore.instance.isInBookshelf("1001"))
    }

    @Test
    fun downloadWithTheAdOnConfirmsAndWatchesTheVideoFirst() {
        // Turns on the download ad with a platform, app id and ad id. The finally block sets the
        // config back to null so other tests run without it.
        TestConfig.set("{\"adPlatform\":\"csj\",\"adConfigs\":{\"csjAdAppid\":\"5001\"}," +
            "\"androidAdConfig\":{\"downLoadAd\":{\"adId\":\"9001\"}},\"downloadAdEnabled\":true}")
        try {
            val activity = open("1002")
            waitUntil("detail") { activity.titleView().text.isNotEmpty() }
            activity.downloadButton().performClick()
            val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
            // Nothing is written while the confirm dialog is open; the download waits for the yes
            // button and the video.
            assertFalse(File(activity.filesDir, "books/1002").exists())
            dialog.findViewById<View>(R.id.tv_yes).performClick()
            waitUntil("download after the video") { File(activity.filesDir, "books/1002").list()?.size == 8 }
        } finally {
            TestConfig.set(null)
        }
    }

    @Test
    fun resultModeForwardsToTheReader() {
        // to = 0 makes the activity start ReaderActivity for the same book, then finish.
        val activity = open("1001", to = 0)
        waitUntil("forward") { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.lanlatra.novel.modules.reader.ui.ReaderActivity", next.component!!.className)
        assertEquals("1001", next.getStringExtra("book_id"))
    }

    @Test
    fun resultModeToCommentsFinishes() {
        // to = 1 is expected only to finish.
        val activity = open("1002", to = 1)
        waitUntil("finish") { activity.isFinishing }
    }

    @Test
    fun resultModeErrorFinishesWithToast() {
        // An unknown book in result mode finishes with the chapter-info error toast.
        val activity = open("9999", to = 0)
        waitUntil("finish") { activity.isFinishing }
        assertEquals(activity.getString(R.string.get_chapter_info_error), ShadowToast.getTextOfLatestToast())
    }
}
