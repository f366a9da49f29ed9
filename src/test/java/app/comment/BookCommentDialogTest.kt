/*
 * Drives the review dialog through a BookDetailActivity served by TestServer. The tests open the
 * dialog from the write button with a preset star mark and check the tip text and that the dialog
 * is reused. They also publish once with success and once with a network failure. Each test waits
 * for book 1001's title before clicking, and the dialog is dismissed after every test.
 */
package app.comment

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.lanlatra.basic.R
import com.lanlatra.basic.app.App
import com.lanlatra.basic.widget.Star
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.TestServer
import testsupport.waitUntil

/** J15: the review dialog opened from the book detail's 写书评. */
@RunWith(RobolectricTestRunner::class)
class BookCommentDialogTest {

    private lateinit var write: View
    private lateinit var dialog: BookCommentDialog

    private fun open(mark: Float) {
        TestServer.ensureStarted()
        val intent = Intent(App.getContext(), BookDetailActivity::class.java).putExtra("book_id", "1001")
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().get()
        // The detail loads asynchronously, so the click waits until the title has text.
        waitUntil("detail") { detail.titleView().text.isNotEmpty() }
        write = detail.findViewById(R.id.tv_detail_write_comment)
        write.performClick()
        dialog = ShadowDialog.getLatestDialog() as BookCommentDialog
        // Setting mark directly updates the dialog just as a tap on the stars would; the tips test
        // depends on this.
        dialog.findViewById<Star>(R.id.star)!!.mark = mark
    }

    @After
    fun tearDown() = dialog.dismiss()

    @Test
    fun starTipsFollowTheStarsOneDialogAtATime() {
        open(3f)
        // The dialog has its own lifecycle, which must be RESUMED while it is shown.
        assertEquals(Lifecycle.State.RESUMED, dialog.lifecycle.currentState)
        val tips = dialog.findViewById<TextView>(R.id.tv_star_tips)!!
        // A mark of 3 shows "还行" and a mark of 5 shows "力荐"; the tip changes as soon as mark is
        // set.
        assertEquals("还行", tips.text.toString())
        dialog.findViewById<Star>(R.id.star)!!.mark = 5f
        assertEquals("力荐", tips.text.toString())
        write.performClick()
        // A second click while the dialog is open must not create a new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun publishSuccessToastsAndDismisses() {
        open(4f)
        dialog.findViewById<EditText>(R.id.et_comment)!!.setText("好看")
        dialog.findViewById<TextView>(R.id.tv_submit)!!.performClick()
        // Waiting on isSubmitted instead of a fixed delay lets the toast, the dismissal and the
        // recorded post be checked once publishing has finished.
        waitUntil("published") { dialog.isSubmitted }
        assertEquals(dialog.context.getString(R.string.publish_comment_success), ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
        // The typed text must appear in a body that TestServer recorded for book/comment.
        assertTrue(TestServer.ensureStarted().posted("book/comment").any { it.contains("好看") })
    }

    @Test
    fun publishErrorToastsAndStays() {
        open(2f)
        // The expected toast is the app's default network error message.
        val error = dialog.context.getString(R.string.request_network_default_error_msg)
        val url = System.getProperty("app.base.url")
        System.setProperty("app.base.url", "http://127.0.0.1:1/")
        try {
            dialog.findViewById<TextView>(R.id.tv_submit)!!.performClick()
            waitUntil("error") { ShadowToast.getTextOfLatestToast() == error }
        } finally {
            // The base URL is restored even if the wait fails, so later tests reach TestServer
            // again.
            System.setProperty("app.base.url", url)
        }
        // After a failure the dialog stays open and unsubmitted, and the submit button is left
        // enabled for a retry.
        assertFalse(dialog.isSubmitted)
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(R.id.tv_submit)!!.isEnabled)
    }
}
