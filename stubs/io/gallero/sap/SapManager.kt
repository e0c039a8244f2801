/*
 * Stand-in for the scanner SDK's licence check (SAP), whose verifier lived in the SDK's native
 * library ("scanbotsdk"), which can't be had. It verifies no key: with no key stored it reports
 * StatusFailureNotSet, with a key StatusFailureCorrupted (nothing here can read one). Every feature
 * check refuses, and the checks that report do so through the error handler.
 */
package io.gallero.sap

import android.content.Context
import android.preference.PreferenceManager
import pc.LicenseStatusResult

class SapManager(private val context: Context) {

    private var errorHandler: SDKLicenseErrorHandler? = null

    fun setLicenceErrorHandler(handler: SDKLicenseErrorHandler?) {
        errorHandler = handler
    }

    val licenseStatus: LicenseStatusResult
        get() {
            val key = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, null)
            return if (key.isNullOrEmpty()) LicenseStatusResult(Status.StatusFailureNotSet, "No license key set")
            else LicenseStatusResult(Status.StatusFailureCorrupted, "License key can't be verified")
        }

    fun checkLicenseStatusSilently(feature: SdkFeature): Boolean = false

    fun checkLicenseStatus(feature: SdkFeature): Boolean {
        val status = licenseStatus
        errorHandler?.handle(status.licenseStatus.code, feature.code, status.statusMessage)
        return false
    }

    private companion object {
        const val KEY = "GALLERO_SDK_LICENSE_KEY"
    }
}
