package app.comment

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanlatra.basic.R
import com.lanlatra.basic.widget.Star
import com.lanlatra.novel.sharebean.NovelDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testsupport.TestServer
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class BookCommentDialogTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        TestServer.ensureStarted()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().start().resume().get()
    }

    private fun show(mark: Float): BookCommentDialog =
        BookCommentDialog.showDialog(activity, NovelDetail(id = 1001), mark)!!.also { it.show() }

    @Test
    fun starTipsFollowTheStars() {
        val dialog = show(3f)
        val tips = dialog.findViewById<TextView>(R.id.tv_star_tips)!!
        assertEquals("还行", tips.text.toString())
        dialog.findViewById<Star>(R.id.star)!!.mark = 5f
        assertEquals("力荐", tips.text.toString())
        assertEquals(5f, dialog.mark)
        // Only one dialog at a time.
        assertNull(BookCommentDialog.showDialog(activity, NovelDetail(id = 1001), 1f))
        dialog.dismiss()
    }

    @Test
    fun publishSuccessToastsAndDismisses() {
        val dialog = show(4f)
        dialog.findViewById<EditText>(R.id.et_comment)!!.setText("好看")
        dialog.findViewById<TextView>(R.id.tv_submit)!!.performClick()
        waitUntil("published") { dialog.isSubmitted }
        assertEquals(activity.getString(R.string.publish_comment_success), ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
        assertEquals("好看", dialog.commentContent)
    }

    @Test
    fun publishErrorToastsAndStays() {
        val dialog = show(2f)
        val url = System.getProperty("app.base.url")
        System.setProperty("app.base.url", "http://127.0.0.1:1/")
        try {
            dialog.findViewById<TextView>(R.id.tv_submit)!!.performClick()
            waitUntil("error") { ShadowToast.getTextOfLatestToast() != null }
        } finally {
            System.setProperty("app.base.url", url)
        }
        assertFalse(dialog.isSubmitted)
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(R.id.tv_submit)!!.isEnabled)
        dialog.dismiss()
    }
}
