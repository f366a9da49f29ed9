/*
 * Reports whether the device is connected, and how, by asking ConnectivityManager for its active
 * network on every read of currentNetwork. Wi-Fi maps to TYPE_WIFI, mobile to TYPE_MOBILE, any
 * other type to TYPE_OTHER, and a missing or unconnected network to TYPE_NONE. Nothing is cached;
 * the single instance just gives static access.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import com.lanlatra.basic.app.App

/** The app's one network check, on ConnectivityManager's active network. */
class NetworkMonitor private constructor() {

    class Network(private val type: Int) {
        fun type(): Int = type

        val isConnected: Boolean
            get() = type != TYPE_NONE
    }

    @Suppress("DEPRECATION")
    val currentNetwork: Network
        get() {
            // If the service is not a ConnectivityManager, the cast gives null and the result is
            // TYPE_NONE.
            val cm = App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val info = cm?.activeNetworkInfo
            if (info == null || !info.isConnected) return Network(TYPE_NONE)
            return Network(
                when (info.type) {
                    ConnectivityManager.TYPE_WIFI -> TYPE_WIFI
                    ConnectivityManager.TYPE_MOBILE -> TYPE_MOBILE
                    else -> TYPE_OTHER
                }
            )
        }

    companion object {
        const val TYPE_NONE = 0
        const val TYPE_OTHER = 1
        const val TYPE_WIFI = 2
        const val TYPE_MOBILE = 3

        private val instance = NetworkMonitor()

        @JvmStatic
        fun get(): NetworkMonitor = instance

        @JvmStatic
        fun isConnected(): Boolean = get().currentNetwork.isConnected
    }
}
