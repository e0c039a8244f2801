package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * A monitor that detects the current type of Internet Connection using Android's
 * [ConnectivityManager.NetworkCallback].
 */
class NetworkTypeMonitor(private val context: Context) : ConnectivityManager.NetworkCallback() {

    /**
     * The [NetworkTypeListener] that will be notified when network type change is detected.
     */
    private var listener: NetworkTypeListener? = null

    /**
     * Looks at the given [NetworkCapabilities] and notifies the set [NetworkTypeListener] of
     * the type of network change that has occurred.
     *
     * @param capabilities the current capabilities of the network
     */
    private fun reportNetworkType(capabilities: NetworkCapabilities) {
        // Cellular is checked first, so a network with both cellular and Wi-Fi transports reports
        // CELLULAR; Ethernet and the rest report OTHER.
        val networkType = when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            else -> NetworkType.OTHER
        }
        // With no listener set, the change is dropped.
        listener?.onNetworkTypeChanged(networkType)
    }

    /**
     * Sets the given [NetworkTypeListener].
     */
    fun setListener(listener: NetworkTypeListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = listener
    }

    /** @see [ConnectivityManager.NetworkCallback.onCapabilitiesChanged] */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        reportNetworkType(networkCapabilities)
    }

    /** @see [ConnectivityManager.NetworkCallback.onLost] */
    override fun onLost(network: Network) {
        super.onLost(network)
        // Reported for any lost network, without checking whether another network is still up.
        listener?.onNetworkTypeChanged(NetworkType.LOST_NETWORK)
    }
}
