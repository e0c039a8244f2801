package pc

import io.gallero.sap.Status

/** The licence status the SDK reports, with its message. */
class LicenseStatusResult(val licenseStatus: Status, val statusMessage: String) {

    /** Okay and trial licences allow the SDK to run. */
    val isOK: Boolean
        get() = licenseStatus == Status.StatusOkay || licenseStatus == Status.StatusTrial
}
