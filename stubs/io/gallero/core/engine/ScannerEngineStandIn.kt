/*
 * Stand-in for the scanner SDK's native engine ("scanbotsdk"), which can't be had: the page
 * contour detector and the image processor behind ContourDetector's and the core ImageProcessor's
 * `external fun`s (the Robolectric host routes those here, see src/test ScannerEngineShadows).
 * Like the engine, it runs only under a licence with the feature: it asks the SDK's licence check
 * (which reports the refusal to the app's error handler). Without one, detection finds nothing and
 * processing gives no image. The engine itself is not here, so nothing runs beyond the refusal.
 */
package io.gallero.core.engine

import android.graphics.Bitmap
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.contourdetector.DetectionStatus
import licensing.LicenseManager

object ScannerEngineStandIn {

    /** Contour detection (the engine's detect and detectNV21). */
    fun detect(): DetectionResult {
        refuseWithoutLicence(SdkFeature.EdgeDetection)
        return DetectionResult(DetectionStatus.ERROR_NOTHING_DETECTED, emptyList(), emptyList(), 0.0, emptyList(), emptyList())
    }

    /** Image processing of a bitmap: no image without a licence. */
    fun process(): Bitmap? {
        refuseWithoutLicence(SdkFeature.ImageProcessing)
        return null
    }

    /** Image processing of JPEG or NV21 data, which the engine declares to always give an image. */
    fun processOrThrow(): Bitmap {
        refuseWithoutLicence(SdkFeature.ImageProcessing)
        throw SdkLicenseError(LicenseManager.getSapManager().licenseStatus.statusMessage)
    }

    private fun refuseWithoutLicence(feature: SdkFeature) {
        check(!LicenseManager.getSapManager().checkLicenseStatus(feature)) { "The scanner engine is not available here" }
    }
}
