/*
 * Adapts the native license error callback to the app's LicenseErrorHandler. Each report is posted
 * to the main looper, where the integer codes are turned into LicenseStatus and LicenseFeature
 * values, passed to the optional handler and logged.
 */
package io.gallero.sdk

import android.os.Handler
import android.os.Looper
import io.gallero.sap.SDKLicenseErrorHandler
import io.gallero.sdk.util.log.Logger
import pc.LicenseErrorHandler
import license.LicenseFeature
import license.LicenseStatus

internal class LicenseErrorDispatcher constructor(
        private val licenseErrorHandler: LicenseErrorHandler?,
        private val logger: io.gallero.sdk.util.log.Logger) : SDKLicenseErrorHandler {

    /**
     * Bound to the main looper, so dispatching runs on the UI thread whichever thread calls
     * handle.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun dispatchLicenseStatus(licenseStatusCode: Int, featureCode: Int, errorMessage: String) {
        val licenseStatus = LicenseStatus.getByCode(licenseStatusCode)
        val feature = LicenseFeature.getByCode(featureCode)
        licenseErrorHandler?.onLicenseError(licenseStatus , feature , errorMessage)
        logger.e("GalleroSDK", "license status:" + licenseStatus.name + " message:" + errorMessage)
        // A second log line is written only when a specific feature is involved.
        if (feature != LicenseFeature.NoSdkFeature) {
            logger.e("GalleroSDK", "feature not available:" + feature.name)
        }
    }

    override fun handle(licenseStatusCode: Int, featureCode: Int, errorMessage: String) {
        mainHandler.post { dispatchLicenseStatus(licenseStatusCode , featureCode , errorMessage) }
    }
}
