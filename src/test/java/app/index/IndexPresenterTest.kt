/*
 * Exercises the index and main presenters against TestServer. The tests cover capped update
 * checks, the update dialog's failed and then finished download, read totals saved in
 * milliseconds, and a single user index fetch. FakeView only counts update and error callbacks. A
 * second FakeView, the probe, sits on a fresh presenter, and its answer marks when earlier
 * requests have had time to settle. Global test config is cleared after each test.
 */
package app.index

import android.content.Context
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.index.presenter.IndexPresenter
import app.index.presenter.IndexView
import com.lanlatra.basic.R
import com.lanlatra.basic.global.Global
import com.lanlatra.basic.util.LifeHandler
import com.lanlatra.novel.modules.index.bean.ReadToTalBean
import com.lanlatra.novel.modules.index.bean.UpdateBean
import com.lanlatra.novel.sharebean.ReaderInfo
import com.lanlatra.novel.sharebean.UserIndex
import com.lanlatra.repository.bean.AppConfig
import index.home.dialog.UpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import c.b.a.b.a_2
import testsupport.TestConfig
import testsupport.TestServer
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class IndexPresenterTest {

    private class FakeView : IndexView {
        var updates = 0
        var errors = 0
        override fun showUpdateInfo(updateBean: UpdateBean?, success: Boolean) { updates++ }
        override fun showReadTotal(bean: ReadToTalBean, success: Boolean) {}
        override fun showContent(data: Any?) {}
        override fun showLoading(data: Any?) {}
        override fun showError(throwable: Throwable?, data: Any?) { errors++ }
        override fun getContext(): Context = RuntimeEnvironment.getApplication()
        override fun getLifeHandler(): LifeHandler = TODO()
    }

    /**
     * fake is the view of the presenter under test; probe always goes to a separate presenter.
     */
    private val fake = FakeView()
    private val probe = FakeView()

    private fun presenter(view: IndexView = fake) = IndexPresenter(RuntimeEnvironment.getApplication()).apply { attachView(view) }

    /** Runs [block] with the app's base URL on a port nobody listens on, so any request it makes fails at once. */
    private fun offline(block: () -> Unit) {
        val base = System.getProperty("app.base.url")
        System.setProperty("app.base.url", "http://127.0.0.1:9/")
        try {
            block()
        } finally {
            System.setProperty("app.base.url", base)
        }
    }

    @Before
    fun setUp() {
        TestServer.ensureStarted()
    }

    @After
    fun tearDown() = TestConfig.clearGlobal()

    @Test
    fun j3_atMostThreeUpdateChecks() {
        val p = presenter()
        // Three checks go out while online, and each must answer.
        repeat(3) { p.loadUpdateInfo(1, "1.0.0") }
        // a fourth request would fail and answer no later than the probe's
        offline {
            p.loadUpdateInfo(1, "1.0.0")
            presenter(probe).loadUpdateInfo(1, "1.0.0")
        }
        // Waiting for the probe as well as three answers gives a fourth answer, had one been sent,
        // time to show up.
        waitUntil("three answers and the probe") { fake.updates >= 3 && probe.updates == 1 }
        assertEquals(3, fake.updates)
    }

    @Test
    fun j3_updateDialogDownloadsAndCloses() {
        // The update dialog appears with no call here; the main screen's own startup opens it.
        val presenter = startMain().get().mainPresenter
        waitUntil("update dialog") { ShadowDialog.getLatestDialog() is UpdateDialog }
        val d = ShadowDialog.getLatestDialog() as UpdateDialog
        assertTrue(d.isShowing)
        // a failed download gives the confirm button back, with the error
        val missing = UpdateBean().apply { url = System.getProperty("app.base.url") + "files/none.apk" }
        presenter.startUpdateDownload(missing, a_2().apply { a(presenter) })
        waitUntil("download failed") { d.findViewById<View>(R.id.tv_update_confirm).isShown }
        assertEquals(d.context.getString(R.string.request_network_default_error_msg), ShadowToast.getTextOfLatestToast())
        // Clicking confirm starts a new download, which must end with the dialog closed and the
        // progress at 100%.
        d.findViewById<View>(R.id.tv_update_confirm).performClick()
        waitUntil("download done") { !d.isShowing }
        assertEquals("100%", d.findViewById<TextView>(R.id.tv_update_progress).text.toString())
    }

    @Test
    fun j4_readTotalsStoredInMs() {
        val a = startMain().get()
        a.indexPresenter.loadReadTotal(1001L)
        // 36_000_000 ms is 10 hours and 1_800_000 ms is 30 minutes. The global ReaderInfo must
        // hold these values in milliseconds, and AppConfig's readTime must match.
        waitUntil("read total") { Global.getInstance().get(ReaderInfo::class.java)?.totalReadTime == 36_000_000L }
        assertEquals(1_800_000L, Global.getInstance().get(ReaderInfo::class.java)!!.readingTime)
        assertEquals(1_800_000L, AppConfig.getAppConfig().readTime)
    }

    @Test
    fun j5_userIndexFetchedOnceAndErrorShown() {
        val p = presenter()
        p.loadUserIndex()
        waitUntil("user index") { p.userIndex != null }
        // The first fetch stores a UserIndex globally, with the 2 unread messages the server
        // gives.
        assertEquals(2, Global.getInstance().get(UserIndex::class.java)!!.unreadMsg)
        // a second fetch would fail and answer no later than the probe's error
        offline {
            p.loadUserIndex()
            presenter(probe).loadUserIndex()
        }
        // probe.errors == 1 marks that the offline period has answered. With fake still at zero
        // errors, the second loadUserIndex reported no failure.
        waitUntil("error") { probe.errors == 1 }
        assertEquals(0, fake.errors)
    }
}
