/*
 * Tests listening in ReaderActivity. Reaching the listen-time limit pauses listening and opens
 * ContinueReadDialog. Watching its rewarded video posts adClick and adPlayFinish reports to
 * TestServer, grants time, and resets the elapsed time. With no network it shows an error, and a
 * failed ad load is retried exactly once. The voice package can be downloaded, installed and used,
 * or its dialog cancelled. setUp opens book 1002 through ReaderTestSupport, and tearDown clears
 * any TestConfig override such as the one set in the voice test.
 */
package app.reader

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import app.core.ad.listen.ListenTimeStore
import app.reader.presenter.showNewAd
import com.app.tts.offline.TtsOfflinePkgManager
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.TTMediationAdSdk
import com.lanlatra.basic.R
import com.lanlatra.novel.modules.reader.ui.ReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import reader.ReaderTestSupport
import reader.menu.dialog.ContinueReadDialog
import reader.menu.dialog.VoicePackageDialog
import testsupport.TestServer
import ui.dialog.ConfirmDialog
import testsupport.TestConfig
import testsupport.idle
import testsupport.waitUntil
import org.junit.After

@RunWith(RobolectricTestRunner::class)
class ListenAndVoiceTest {
    private lateinit var activity: ReaderActivity

    @After
    fun tearDown() = TestConfig.set(null)

    @Before
    fun setUp() {
        ReaderTestSupport.setUp()
        activity = ReaderTestSupport.open(ReaderTestSupport.book("1002"))
    }

    /**
     * Counts the report posts whose body contains the quoted type. Tests take a count before an
     * action and compare it after, so reports from earlier steps do not matter.
     */
    private fun reports(type: String) = TestServer.ensureStarted().posted("report").count { it.contains("\"$type\"") }

    /** The listen limit (1 minute) is reached: listening pauses and the continue dialog opens. */
    private fun reachLimit(): ContinueReadDialog {
        // Starting at 59 elapsed, one second of listening during idle(1000) reaches the one-minute
        // limit.
        ListenTimeStore.setElapsed(59)
        activity.setListening(true)
        idle(1000)
        assertTrue(activity.presenter.isAutoPaused)
        return activity.presenter.rewardDialog as ContinueReadDialog
    }

    @Test
    fun j19_limitOpensDialog_videoReportsAndRewards() {
        // At 10 elapsed, showNewAd opens no reward dialog, so the dialog only appears once the
        // limit is reached.
        ListenTimeStore.setElapsed(10)
        activity.presenter.showNewAd(activity)
        assertEquals(null, activity.presenter.rewardDialog)
        val dialog = reachLimit()
        val clicks = reports("adClick")
        dialog.findViewById<View>(R.id.tv_look_video).performClick()
        waitUntil("reward toast") { ShadowToast.getTextOfLatestToast() == "恭喜您获得30分钟的阅读资格" }
        waitUntil("reports") { reports("adClick") == clicks + 1 && reports("adPlayFinish") >= 1 }
        assertFalse(dialog.isShowing)
        // A granted reward leaves the elapsed time at -1 and lifts the automatic pause.
        assertEquals(-1L, ListenTimeStore.getElapsed())
        assertFalse(activity.presenter.isAutoPaused)
    }

    @Test
    fun j19_noNetworkShowsError_failedAdIsRetriedOnce() {
        val dialog = reachLimit()
        val cm = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The current network is kept so it can be restored for the second half of the test.
        val network = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        dialog.findViewById<View>(R.id.tv_look_video).performClick()
        // With no active network, the click only shows the error toast, and the dialog stays open.
        assertEquals("打开视频失败,请检查你的网络!", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        shadowOf(cm).setActiveNetworkInfo(network)
        val clicks = reports("adClick")
        val finishes = reports("adPlayFinish")
        val toasts = ShadowToast.shownToastCount()
        // The next ad load fails once. The click then makes exactly two adClick reports, one per
        // attempt, and adds only one toast, so the failed load adds no toast of its own.
        TTMediationAdSdk.nextLoadError = AdError(20001, "no fill")
        dialog.findViewById<View>(R.id.tv_look_video).performClick()
        waitUntil("reward after one retry") { !dialog.isShowing && reports("adPlayFinish") > finishes && reports("adClick") >= clicks + 2 }
        assertEquals(clicks + 2, reports("adClick"))
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }

    @Test
    fun j20_voicePackageDownloadsInstallsAndStartsListening() {
        fun download(): CharSequence {
            // Deleting the voice directory makes every download start with no package installed.
            TtsOfflinePkgManager.getVoiceDir(activity).deleteRecursively()
            activity.findViewById<View>(R.id.tv_menu_listen).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_download).performClick()
            waitUntil("result dialog") { ShadowDialog.getLatestDialog() is ConfirmDialog }
            return ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.tv_title).text
        }
        assertEquals(activity.getString(R.string.download_voice_pkg_success), download())
        // A successful download leaves speaker.conf in the voice directory.
        assertTrue(java.io.File(TtsOfflinePkgManager.getVoiceDir(activity), "speaker.conf").isFile)
        // Confirming the success dialog starts listening.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_yes).performClick()
        assertTrue(activity.presenter.isListening)
        activity.setListening(false)
        TestConfig.set("{}") // no package address
        assertEquals(activity.getString(R.string.download_voice_pkg_fail), download())

        // The package was deleted by the failed download, so the listen menu opens the package
        // dialog again. Cancelling it closes the dialog and listening is on.
        activity.findViewById<View>(R.id.tv_menu_listen).performClick()
        val second = ShadowDialog.getLatestDialog() as VoicePackageDialog
        second.findViewById<View>(R.id.tv_cancel).performClick()
        assertFalse(second.isShowing)
        assertTrue(activity.presenter.isListening)
    }
}
