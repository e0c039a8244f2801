package app.apierror

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device has a connected network; the three names are the forms callers use.
 */
class NetworkHelper(private val context: Context) {

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    fun isConnected() = isNetworkAvailable()

    fun isOnline() = isNetworkAvailable()
}
