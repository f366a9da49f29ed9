/*
 * Runs the main screen's journeys under Robolectric: the splash on a cold start and on return from
 * the background, bottom-navigation switching with reselect-to-top and a tab badge, the last-read
 * floating view, a denied storage permission, the me tab across login and night mode, and the
 * popularize tab's ten-minute refresh window. Most tests start through startMain. They then drive
 * views directly and let queued work run with idle or waitUntil. tearDown clears the global config
 * and empties the shelf, which several tests fill through shelveBooks.
 */
package app.index

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.skin.ThemeUtils
import com.lanlatra.basic.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.index.bookshelf.shelveBooks
import com.lanlatra.basic.bean.User
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.modules.index.ui.fragment.IndexPopularizeFragment
import com.lanlatra.novel.modules.reader.ui.ReaderActivity
import com.lanlatra.novel.sharebean.LastReadBook
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.dialog.ConfirmDialog
import testsupport.TestConfig
import testsupport.TestServer
import testsupport.idle
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @After
    fun tearDown() {
        TestConfig.clearGlobal()
        shelveBooks()
    }

    /**
     * Child i of the bottom bar; the assertions show that child i selects page i of the view
     * pager.
     */
    private fun MainActivity.navItem(i: Int) = getBottomNavBar().getChildAt(i)

    /**
     * isShown is false whenever the badge or any of its ancestors is not visible, not only when
     * the badge itself is hidden.
     */
    private fun MainActivity.badgeShown(i: Int) = navItem(i).findViewById<View>(R.id.main_nav_badge).isShown

    @Test
    fun j1_coldStartSplashRevealsTheMainScreen() {
        // This test builds the activity step by step instead of calling startMain, because
        // startMain only returns after the splash is gone. The server still has to be running
        // first.
        TestServer.ensureStarted()
        val c = Robolectric.buildActivity(MainActivity::class.java).create()
        val splash = c.get().findViewById<View>(R.id.fl_splash_container)
        // Right after create(), before start, the splash container is already visible.
        assertEquals(View.VISIBLE, splash.visibility)
        // the ad SDK's answers arrive through the looper, well before the 5 s timeout
        c.start().postCreate(null).resume().visible()
        idle()
        assertEquals(View.GONE, splash.visibility)
        assertTrue(c.get().getViewPager().isShown)
    }

    @Test
    fun j1_backFromBackgroundShowsSplashAgain() {
        val c = startMain()
        val splash = c.get().findViewById<View>(R.id.fl_splash_container)
        // pause, stop and restart stand for leaving the app and coming back. The splash is visible
        // again after restart, before resume.
        c.pause().stop()
        c.restart()
        assertEquals(View.VISIBLE, splash.visibility)
        c.resume()
        waitUntil("back-to-front splash") { splash.visibility == View.GONE }
    }

    @Test
    fun j2_tabSwitchReselectScrollsToTopAndBadge() {
        // Forty books with ids 2001 to 2040 are enough for scrolling to position 39 to move the
        // first visible row past 0.
        shelveBooks(*Array(40) { (2001 + it).toString() })
        val a = startMain().get()
        a.navItem(1).performClick(); idle()
        assertEquals(1, a.getViewPager().currentItem)
        a.navItem(0).performClick(); idle()
        assertEquals(0, a.getViewPager().currentItem)
        val shelf = a.findViewById<RecyclerView>(R.id.rv_bookshelf)
        shelf.scrollToPosition(39); idle()
        val first = { (shelf.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() }
        assertTrue(first() > 0)
        // Clicking tab 0 while it is already selected scrolls the shelf back to the first row
        // instead of switching pages.
        a.navItem(0).performClick(); idle()
        assertEquals(0, first())
        a.navItem(4).performClick(); idle()
        assertEquals(4, a.getViewPager().currentItem)
        // The badge of tab 4 is shown while tab 4 is selected and is gone after switching back to
        // tab 0.
        assertTrue(a.badgeShown(4))
        a.navItem(0).performClick(); idle()
        assertFalse(a.badgeShown(4))
    }

    @Test
    fun j7_lastReadBookFloatsOpensReaderAndHides() {
        fun start(bookId: String): MainActivity {
            // Reflection sets the static canShow field of the LastReadBookFloatView file class to
            // true before each start.
            Class.forName("app.index.floatview.LastReadBookFloatViewKt").getDeclaredField("canShow")
                .apply { isAccessible = true }.setBoolean(null, true)
            val book = CollBookBean().apply { id = bookId; title = "云起长歌" }
            // The last-read record is stored in default MMKV under ReaderActivity.KEY_LAST_READ.
            // Only the book's id and title are checked afterwards.
            MMKV.defaultMMKV().encode(ReaderActivity.KEY_LAST_READ, LastReadBook(book, 2, 100103))
            return startMain().get()
        }
        // With an empty book id, the content frame keeps its single child, so no floating view is
        // added.
        assertEquals(1, start("").findViewById<ViewGroup>(R.id.fl_main_content).childCount)
        val a = start("1001")
        val content = a.findViewById<ViewGroup>(R.id.fl_main_content)
        // With a real id, the floating view is added as a second child at index 1.
        assertEquals(2, content.childCount)
        val float = content.getChildAt(1)
        assertEquals("云起长歌", float.findViewById<TextView>(R.id.tv_name).text)
        float.findViewById<View>(R.id.tv_continue_read).performClick()
        val started = shadowOf(a).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, started.component!!.className)
        assertEquals("1001", started.getStringExtra("book_id"))
        // After idling for 6000, the floating view has removed itself and only the first child is
        // left.
        idle(6000)
        assertEquals(1, content.childCount)
    }

    @Test
    fun j8_permissionDenialShowsBlockingDialog() {
        val c = startMain()
        val a = c.get()
        // The last requested permission is kept so that, after a restart, a fresh request can be
        // told apart by identity.
        val asked = shadowOf(a).lastRequestedPermission
        a.onRequestPermissionsResult(1001, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            intArrayOf(PackageManager.PERMISSION_DENIED))
        c.pause().stop().restart().resume()
        // a denied storage request is asked again, not taken for a grant
        assertNotSame(asked, shadowOf(a).lastRequestedPermission)
        // an interrupted request (empty results) is no denial
        a.onRequestPermissionsResult(1000, emptyArray(), IntArray(0))
        assertFalse(ShadowDialog.getShownDialogs().any { it is ConfirmDialog && it.isShowing })
        // A denial under request code 1000 opens the blocking dialog. Its tv_no button finishes
        // the activity.
        a.onRequestPermissionsResult(1000, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_no).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun j9_meTabLoggedOutThenLoggedInAndNightSwitch() {
        val a = startMain().get()
        a.navItem(4).performClick(); idle()
        // The me fragment is read after tab 4 has been selected and idled, so its views exist.
        val me = a.getPagerAdapter().getMeFragment()
        assertEquals("请登录", me.tvNickname.text.toString())
        // update() on a User with a token switches the tab to the logged-in state after idle. The
        // id is shown with an ID: prefix.
        User().apply { token = "t"; displayId = "10086"; userInfo.nickname = "书友" }.update()
        idle()
        assertEquals("书友", me.tvNickname.text.toString())
        assertEquals("ID:10086", me.tvUserId.text.toString())
        // Each click on the night-mode row flips the current skin at once, from light to night and
        // back.
        me.requireView().findViewById<View>(R.id.fl_night_mode).performClick()
        assertEquals("night", ThemeUtils.currentSkin())
        me.requireView().findViewById<View>(R.id.fl_night_mode).performClick()
        assertEquals("light", ThemeUtils.currentSkin())
    }

    @Test
    fun j13_popularizeLoadsThenRefreshWithinTenMinutesKeepsContent() {
        val a = startMain().get()
        a.navItem(3).performClick(); idle()
        val f = a.getPagerAdapter().getFragment(3) as IndexPopularizeFragment
        val code = f.requireView().findViewById<TextView>(R.id.tv_popularize_code)
        // The wait needs both the code text and freeAdTime, so it only passes once the load has
        // filled both.
        waitUntil("popularize") { code.text.toString() == "QX7K2M" && f.freeAdTime != null }
        val synced = f.presenter.lastSyncTime
        // Calling load(true) again right away leaves lastSyncTime unchanged, and the code stays
        // shown.
        f.load(true)
        assertEquals(synced, f.presenter.lastSyncTime)
        assertTrue(code.isShown)
        // Moving lastSyncTime back by 11 * 60 * 1000 ms, which is 11 minutes, puts it outside the
        // ten-minute window. Blanking the text lets the wait pass only once a new load fills it.
        f.presenter.lastSyncTime -= 11 * 60 * 1000
        code.text = ""
        f.load(true)
        waitUntil("reloaded") { code.text.toString() == "QX7K2M" }
    }
}
