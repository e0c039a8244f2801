/*
 * Builds the SDK facade with no licence key stored. It checks that the licence status is
 * StatusFailureNotSet and that barcodeDetector is an UnlicensedDetector whose detection returns
 * null. It also checks that exactly one licence error is reported.
 */
package io.gallero.sdk

import android.app.Application
import android.graphics.Bitmap
import app.barcode.UnlicensedDetector
import io.gallero.sap.SDKLicenseErrorHandler
import io.gallero.sap.SdkFeature
import io.gallero.sap.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnlicensedSdkTest {

    @Test
    fun withoutAStoredKeyTheSdkRefusesAndBarcodeScanningFindsNothing() {
        val sdk = GalleRoSdk(RuntimeEnvironment.getApplication())
        val sapManager = sdk.sdkComponent!!.sapManager()
        val reported = mutableListOf<Pair<Int, Int>>()
        // The handler is set before the status and detector are touched, so any report from the
        // calls below lands in reported.
        sapManager.setLicenceErrorHandler(object : SDKLicenseErrorHandler {
            override fun handle(licenseStatusCode: Int, featureCode: Int, errorMessage: String) {
                reported += licenseStatusCode to featureCode
            }
        })

        assertEquals(Status.StatusFailureNotSet, sapManager.licenseStatus.licenseStatus)
        assertFalse(sapManager.licenseStatus.isOK)

        val detector = sdk.barcodeDetector
        assertTrue(detector is UnlicensedDetector)
        assertNull(detector.detectBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 0))
        // List equality shows a single call, carrying the not-set status code and the barcode
        // feature code.
        assertEquals(listOf(Status.StatusFailureNotSet.code to SdkFeature.Barcode.code), reported)
    }
}
