/*
 * Exercises the reader under Robolectric: opening a book through the ARouter route, unlocking a
 * chapter by video, the bottom banner, the catalog and bookmarks, and the setting and auto-read
 * menus. Each test starts from ReaderTestSupport.setUp, which starts the server, sets the reader
 * config and resets PageCache. tearDown clears the config and resets the auto-read flag and speed,
 * which AutoMenuDialog holds at class level across tests. Asynchronous steps are awaited with
 * waitUntil or idle.
 */
package reader

import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import app.core.reader.modules.book.db.PageCache
import app.core.reader.modules.book.presenter.dialog.UnlockDialog
import app.reader.LocalBookStore
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.R
import com.lanlatra.novel.modules.reader.ui.ReaderActivity
import com.lanlatra.novel.sharebean.reader.Bookmark
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import reader.menu.dialog.AutoMenuDialog
import reader.menu.dialog.SettingMenuDialog
import testsupport.TestConfig
import testsupport.idle
import testsupport.waitUntil
import org.junit.After

@RunWith(RobolectricTestRunner::class)
class ReaderJobsTest {
    @After
    fun tearDown() {
        TestConfig.set(null)
        AutoMenuDialog.setAutoPlaying(false)
        AutoMenuDialog.setSpeed(12f)
    }

    @Before
    fun setUp() = ReaderTestSupport.setUp()

    private fun ReaderActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * result stays false unless checkUnlock calls back before it returns, so this helper relies on
     * a synchronous answer.
     */
    private fun unlocked(id: String, index: Int): Boolean {
        var result = false
        PageCache.getInstance(RuntimeEnvironment.getApplication()).checkUnlock(id, index) { result = it }
        return result
    }

    @Test
    fun j16_routeOpensBookAtChapter_lockedChapterUnlocksThroughVideo() {
        val app = RuntimeEnvironment.getApplication()
        // Navigates by route, then passes the started intent to ReaderTestSupport.open, so the
        // route's extras reach the reader.
        ARouter.getInstance().build("/reader/detail").withString("book_id", "1002")
            .withString("book_chapter_id", "100202").navigation(app)
        val activity = ReaderTestSupport.open(shadowOf(app).nextStartedActivity)
        assertEquals("第2章", activity.text(R.id.tv_chapter_title))
        assertTrue(activity.text(R.id.tv_page_content).isNotBlank())
        // Chapter 2 opens on the first of its two pages.
        assertEquals("1/2", activity.text(R.id.tv_page_info))
        idle(300)
        // The config's freeChapterCount of 2 leaves indices 0 and 1 unlocked and shows no unlock
        // dialog.
        assertTrue("free chapters are stored", unlocked("1002", 0) && unlocked("1002", 1))
        assertFalse(ShadowDialog.getLatestDialog() is UnlockDialog)

        activity.findViewById<View>(R.id.v_next).performClick()
        // Two taps on next: the first goes to page 2 of chapter 2, the second into chapter 3.
        activity.findViewById<View>(R.id.v_next).performClick()
        waitUntil("chapter 3") { activity.text(R.id.tv_chapter_title) == "第3章" }
        idle(300)
        // Chapter 3, at index 2, lies past the free chapters, so the unlock dialog appears.
        val dialog = ShadowDialog.getLatestDialog() as UnlockDialog
        assertFalse(unlocked("1002", 2))
        dialog.findViewById<View>(R.id.tv_unlock).performClick()
        waitUntil("unlocked") { !dialog.isShowing }
        // With unlockChapterCount 3 in the config, one video unlocks indices 2, 3 and 4, while
        // index 5 stays locked.
        assertEquals(listOf(true, true, true, false), (2..5).map { unlocked("1002", it) })
    }

    @Test
    fun j16_bottomBannerFillsStripUnderPage_hiddenWhileMenuOpen() {
        // Replaces the config that setUp wrote with null before the reader opens.
        TestConfig.set(null)
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/reader/detail").withString("book_id", "1001").navigation(app)
        val activity = ReaderTestSupport.open(shadowOf(app).nextStartedActivity)
        val strip = activity.findViewById<android.view.ViewGroup>(R.id.fl_bottom_adv)
        waitUntil("banner") { strip.childCount == 1 }
        assertEquals("banner 907", strip.getChildAt(0).contentDescription)
        activity.findViewById<View>(R.id.tv_menu_setting).performClick()
        idle()
        // The open setting menu hides the strip. Dismissing the menu shows the strip again, still
        // with one child, so no second banner is added.
        assertEquals(View.GONE, strip.visibility)
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        assertEquals(View.VISIBLE, strip.visibility)
        assertEquals(1, strip.childCount)
    }

    @Test
    fun j17_catalogOrderAndJump_bookmarksJumpAndDelete() {
        // Clears any bookmarks left for 1003, then adds one so the bookmark list holds exactly one
        // entry; the jump below expects it to lead to "第2章" at page 2/2.
        LocalBookStore.instance.getBookmarks("1003").forEach { LocalBookStore.instance.removeBookmark("1003", it) }
        LocalBookStore.instance.addBookmark("1003", Bookmark(1, 1, "第2章", 1L))
        val activity = ReaderTestSupport.open(ReaderTestSupport.book("1003"))
        activity.findViewById<View>(R.id.tv_menu_catalog).performClick()
        waitUntil("catalog") { activity.findViewById<RecyclerView>(R.id.rv_catelog)?.adapter?.itemCount == 8 }
        val list = activity.findViewById<RecyclerView>(R.id.rv_catelog)
        assertEquals("连载中", activity.text(R.id.tv_novel_statue))
        // Toggling the order reverses the catalog, so position 0 shows the last chapter.
        activity.findViewById<ToggleButton>(R.id.tb_order).performClick()
        idle()
        // The list is measured and laid out by hand so position 0 has a bound holder to read and
        // click.
        list.measure(0, 0); list.layout(0, 0, 600, 1200)
        assertEquals("第8章", (list.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil("jumped to 8") { activity.text(R.id.tv_chapter_title) == "第8章" }
        // Jumping from the catalog also closes the drawer.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_drawer).visibility)

        activity.findViewById<View>(R.id.tv_menu_catalog).performClick()
        activity.findViewById<View>(R.id.tv_tab_bookmark).performClick()
        waitUntil("bookmarks") { activity.findViewById<RecyclerView>(R.id.rv_bookmark)?.adapter?.itemCount == 1 }
        val marks = activity.findViewById<RecyclerView>(R.id.rv_bookmark)
        marks.measure(0, 0); marks.layout(0, 0, 600, 1200)
        marks.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil("jumped to mark") { activity.text(R.id.tv_chapter_title) == "第2章" && activity.text(R.id.tv_page_info) == "2/2" }
        // Deleting the only bookmark empties both the adapter and the store, and the list becomes
        // INVISIBLE.
        marks.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_bookmark_delete).performClick()
        assertEquals(0, marks.adapter!!.itemCount)
        assertTrue(LocalBookStore.instance.getBookmarks("1003").isEmpty())
        assertEquals(View.INVISIBLE, marks.visibility)
    }

    @Test
    fun j18_settingAndAutoMenus() {
        val activity = ReaderTestSupport.open(ReaderTestSupport.book())
        activity.findViewById<View>(R.id.tv_menu_setting).performClick()
        val setting = ShadowDialog.getLatestDialog() as SettingMenuDialog
        idle()
        assertTrue(setting.isShowing)
        assertEquals("18", setting.findViewById<TextView>(R.id.tv_font_size).text)
        setting.findViewById<View>(R.id.tv_font_plus).performClick()
        setting.findViewById<View>(R.id.tv_font_plus).performClick()
        // Two taps raise the size from 18 to 22, applied to the page text in scaled pixels.
        assertEquals(22f * activity.resources.displayMetrics.scaledDensity, activity.findViewById<TextView>(R.id.tv_page_content).textSize)
        // With the larger text, the first chapter reads as page 1 of 3.
        assertEquals("1/3", activity.text(R.id.tv_page_info))
        setting.findViewById<View>(R.id.tv_auto_read).performClick()
        // Choosing auto-read closes the setting menu and opens the auto menu with auto-play on.
        assertFalse(setting.isShowing)
        val auto = ShadowDialog.getLatestDialog() as AutoMenuDialog
        assertTrue(auto.isShowing && AutoMenuDialog.isAutoPlaying())
        auto.findViewById<View>(R.id.tv_speed_up).performClick()
        // One speed-up tap moves the speed from 12, the value tearDown restores, to 14.
        assertEquals("14", auto.findViewById<TextView>(R.id.tv_speed).text)
        // Idling for one interval turns exactly one page.
        idle(AutoMenuDialog.intervalMillis())
        assertEquals("2/3", activity.text(R.id.tv_page_info))
        auto.findViewById<View>(R.id.tv_auto_exit).performClick()
        assertFalse(AutoMenuDialog.isAutoPlaying() || auto.isShowing)
    }
}
