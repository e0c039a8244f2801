/*
 * Both the manager and SapManagerProvider.instance are built on the application context, so
 * holding them keeps no activity alive.
 */
package licensing

import android.content.Context
import io.gallero.sap.SapManager

/** Holds the SDK's one licence manager (SapManager), made at initialisation. */
object LicenseManager {

    private var sapManager: SapManager? = null

    @JvmStatic
    fun initialize(context: Context) {
        // Calling initialize again replaces both with new ones.
        sapManager = SapManager(context.applicationContext)
        SapManagerProvider.instance = SapManagerProvider(context.applicationContext)
    }

    val isInitialized: Boolean
        get() = sapManager != null

    @JvmStatic
    fun getSapManager(): SapManager =
        sapManager ?: throw IllegalStateException("Gallero SDK licence manager is not initialized")
}
