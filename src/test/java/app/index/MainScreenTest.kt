package app.index

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.skin.ThemeUtils
import com.lanlatra.basic.R
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.Global
import com.lanlatra.novel.modules.reader.ui.ReaderActivity
import com.lanlatra.novel.sharebean.LastReadBook
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @After
    fun tearDown() {
        Global.getInstance().remove(User::class.java)
    }

    @Test
    fun j1_mainScreenStartsWithFiveBottomItems() {
        val a = startMain().get()
        val nav = a.getBottomNavBar()
        assertEquals(5, nav.itemCount())
        assertEquals(5, a.getPagerAdapter().itemCount)
        assertEquals(a.getString(R.string.index_bottom_nav_title_my), nav.titleView(4)!!.text.toString())
        assertEquals(0, a.getViewPager().currentItem)
    }

    @Test
    fun j1_backFromBackgroundShowsSplashAgain() {
        val c = startMain()
        c.pause().stop()
        c.restart()
        assertTrue(c.get().isSplashShowing())
        c.resume()
        waitUntil("back-to-front splash") { !c.get().isSplashShowing() }
    }

    @Test
    fun j2_tabSwitchReselectAndBadge() {
        val a = startMain().get()
        val nav = a.getBottomNavBar()
        nav.getChildAt(1).performClick(); idle()
        assertEquals(1, a.getViewPager().currentItem)
        assertEquals(1, a.mainPresenter.getSelectedTab())
        nav.getChildAt(1).performClick(); idle()
        assertEquals(1, a.getViewPager().currentItem)
        nav.getChildAt(4).performClick(); idle()
        assertEquals(4, a.getViewPager().currentItem)
        assertTrue(nav.isBadgeShown(4))
        nav.getChildAt(0).performClick(); idle()
        assertFalse(nav.isBadgeShown(4))
    }

    @Test
    fun j7_lastReadBookFloatsOpensReaderAndHides() {
        Class.forName("app.index.floatview.LastReadBookFloatViewKt").getDeclaredField("canShow")
            .apply { isAccessible = true }.setBoolean(null, true)
        val book = CollBookBean().apply { id = "1001"; title = "云起长歌" }
        MMKV.defaultMMKV().encode(ReaderActivity.KEY_LAST_READ, LastReadBook(book, 2, 100103))
        val a = startMain().get()
        idle()
        val content = a.findViewById<ViewGroup>(R.id.fl_main_content)
        assertEquals(2, content.childCount)
        val float = content.getChildAt(1)
        assertEquals("云起长歌", float.findViewById<TextView>(R.id.tv_name).text)
        float.findViewById<View>(R.id.tv_continue_read).performClick()
        val started = shadowOf(a).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, started.component!!.className)
        assertEquals("1001", started.getStringExtra("book_id"))
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(1, content.childCount)
    }

    @Test
    fun j8_permissionDenialShowsBlockingDialog() {
        val a = startMain().get()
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
        a.getBottomNavBar().getChildAt(4).performClick(); idle()
        val me = a.getPagerAdapter().getMeFragment()
        assertEquals("请登录", me.tvNickname.text.toString())
        User().apply { token = "t"; displayId = "10086"; userInfo.nickname = "书友" }.update()
        idle()
        assertEquals("书友", me.tvNickname.text.toString())
        assertEquals("ID:10086", me.tvUserId.text.toString())
        me.requireView().findViewById<View>(R.id.fl_night_mode).performClick()
        assertEquals("night", ThemeUtils.currentSkin())
        me.requireView().findViewById<View>(R.id.fl_night_mode).performClick()
        assertEquals("light", ThemeUtils.currentSkin())
    }

    @Test
    fun j13_popularizeLoadsThenRefreshWithinTenMinutesKeepsContent() {
        val a = startMain().get()
        a.getBottomNavBar().getChildAt(3).performClick(); idle()
        val f = a.getPagerAdapter().getPopularizeFragment()
        waitUntil("popularize") { f.popularize != null && f.freeAdTime != null }
        assertEquals("QX7K2M", f.requireView().findViewById<TextView>(R.id.tv_popularize_code).text.toString())
        val synced = f.presenter.lastSyncTime
        f.load(true)
        assertEquals(synced, f.presenter.lastSyncTime)
        f.presenter.lastSyncTime -= 11 * 60 * 1000
        f.load(true)
        assertTrue(f.presenter.lastSyncTime >= synced)
    }
}
