/*
 * Checks that NetworkMonitor follows the active network set on Robolectric's ConnectivityManager
 * shadow, both its connected state and the network type it reports.
 */
package base.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import network.NetworkMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class NetworkMonitorTest {
    private val cm = RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * The detailed state and the connected flag both follow connected, so the built NetworkInfo
     * never disagrees with itself.
     */
    private fun setActive(type: Int, connected: Boolean) = shadowOf(cm).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(
            if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            type, 0, true, connected
        )
    )

    @Test
    fun followsTheActiveNetwork() {
        setActive(ConnectivityManager.TYPE_WIFI, true)
        assertTrue(NetworkMonitor.isConnected())
        // Wi-Fi is expected to report type 2, and mobile type 3 below.
        assertEquals(2, NetworkMonitor.get().currentNetwork.type())
        setActive(ConnectivityManager.TYPE_MOBILE, true)
        assertEquals(3, NetworkMonitor.get().currentNetwork.type())
        setActive(ConnectivityManager.TYPE_MOBILE, false)
        // A disconnected active network makes isConnected false even though an active network is
        // still set.
        assertFalse(NetworkMonitor.isConnected())
    }
}
