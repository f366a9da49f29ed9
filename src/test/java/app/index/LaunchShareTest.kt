package app.index

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import app.clipboard.handleLaunchShare
import app.clipboard.takeCachedShareData
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchShareTest {
    private val app = RuntimeEnvironment.getApplication()
    private val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    private fun clipText() = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString().orEmpty()

    @Before
    fun setUp() {
        takeCachedShareData(clear = true)
    }

    @Test
    fun j6_intentQueryWinsOverClipboardWhichIsEmptied() {
        clipboard.setPrimaryClip(ClipData.newPlainText(null, """{"type":3,"inviteCode":"CLIP","bookId":"1002"}"""))
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("novel://share?type=3&inviteCode=INTENT&bookId=1001"))
        assertTrue(handleLaunchShare(intent = intent))
        assertEquals("INTENT", MMKV.defaultMMKV().decodeString("invite_code"))
        assertEquals("", clipText())
        assertEquals("1001", takeCachedShareData()!!.bookId)
    }

    @Test
    fun j6_clipboardShareOpensDetailAfterAgreement() {
        val kept = app.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE)
        kept.edit().putInt("user_agreement", 1).commit()
        clipboard.setPrimaryClip(ClipData.newPlainText(null, """{"type":4,"bookId":"1003","isSorter":true}"""))
        assertTrue(handleLaunchShare(openImmediately = true))
        assertTrue(kept.getBoolean("sorter", false))
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, started.component!!.className)
        assertEquals("1003", started.getStringExtra("book_id"))
    }

    @Test
    fun j6_plainTextStaysOnClipboard() {
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "hello"))
        assertFalse(handleLaunchShare())
        assertEquals("hello", clipText())
    }
}
