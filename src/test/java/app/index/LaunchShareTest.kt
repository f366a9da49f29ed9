/*
 * Checks how MainActivity's start picks up a share from two sources: the query of a launch intent,
 * or JSON text on the clipboard. Each test puts text on the clipboard, starts the main screen
 * through startMain, then checks the invite code in MMKV, the cached share data, the remaining
 * clipboard text and the started activities. When both sources carry a share, the intent's values
 * are kept and the clipboard is still emptied. tearDown drops the cached share and the global test
 * config, so one test's share cannot reach the next.
 */
package app.index

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import app.clipboard.takeCachedShareData
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.TestConfig

/** J6: MainActivity's start reads a share from its launch intent or from the clipboard. */
@RunWith(RobolectricTestRunner::class)
class LaunchShareTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The clipboard comes from the same application object that the started activity uses, so a
     * clip set here is the one MainActivity reads.
     */
    private val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    private fun clip(text: String) = clipboard.setPrimaryClip(ClipData.newPlainText(null, text))

    /**
     * Yields empty text both when there is no clip and when the clip has no items, so one
     * comparison with empty text covers a cleared clipboard and an emptied one.
     */
    private fun clipText() = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString().orEmpty()

    @After
    fun tearDown() {
        // Passing clear = true removes whatever share a test left cached; the read in the first
        // test passes no argument.
        takeCachedShareData(clear = true)
        TestConfig.clearGlobal()
    }

    @Test
    fun j6_intentQueryWinsOverClipboardWhichIsEmptied() {
        // The clipboard share has a different invite code and book id than the intent, so the
        // asserted INTENT and 1001 show which source won.
        clip("""{"type":3,"inviteCode":"CLIP","bookId":"1002"}""")
        startMain(Intent(Intent.ACTION_VIEW, Uri.parse("novel://share?type=3&inviteCode=INTENT&bookId=1001")))
        assertEquals("INTENT", MMKV.defaultMMKV().decodeString("invite_code"))
        assertEquals("", clipText())
        assertEquals("1001", takeCachedShareData()!!.bookId)
    }

    @Test
    fun j6_clipboardShareOpensDetailAfterAgreement() {
        // The agreement flag is written, and the sorter flag read back, through the
        // SharedPreferences file named mmkv.default rather than through the MMKV calls used in the
        // first test.
        val kept = app.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the flag is stored before startMain runs.
        kept.edit().putInt("user_agreement", 1).commit()
        // A type 4 share with isSorter set is expected to set the sorter flag and open
        // BookDetailActivity with book_id 1003 once the agreement flag is 1.
        clip("""{"type":4,"bookId":"1003","isSorter":true}""")
        startMain()
        assertTrue(kept.getBoolean("sorter", false))
        assertEquals("", clipText())
        // nextStartedActivity takes the next recorded start off the application's shadow, so a
        // second call would return a later start.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, started.component!!.className)
        assertEquals("1003", started.getStringExtra("book_id"))
    }

    @Test
    fun j6_plainTextStaysOnClipboard() {
        clip("hello")
        // a query value that does not fit its field is no share, and no crash
        startMain(Intent(Intent.ACTION_VIEW, Uri.parse("novel://share?type=x&bookId=1001")))
        // The clipboard holds plain text that is not JSON, and type=x gives no share, so nothing
        // is consumed and the clipboard keeps its text.
        assertEquals("hello", clipText())
    }
}
