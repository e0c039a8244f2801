package licensing

import android.content.Context
import io.gallero.sap.SapManager

/** Gives the licence manager, making it when the initializer has not run. */
class SapManagerProvider(val context: Context?) {

    fun get(): SapManager {
        if (!LicenseManager.isInitialized) LicenseManager.initialize(context!!)
        return LicenseManager.getSapManager()
    }

    companion object {
        /** The provider of the context the licence manager was made with; no context before that. */
        @JvmStatic
        var instance = SapManagerProvider(null)
    }
}
