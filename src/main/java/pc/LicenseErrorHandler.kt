package pc

import license.LicenseFeature
import license.LicenseStatus

/** The app's handler for licence errors, set on the initializer. */
fun interface LicenseErrorHandler {
    fun onLicenseError(status: LicenseStatus, feature: LicenseFeature, message: String?)
}
