/*
 * Fills in FrameCheckRecognizer without recognizing anything: each method only runs the Check
 * license check, ignoring its Boolean result, and both recognition methods return null. Under
 * CheckFrameHandler, a null from the finder path triggers the whole-frame call too, so one frame
 * can run two such checks here.
 */
package app.check.frame

import android.graphics.Rect
import check.CheckRecognizerResult
import license.LicenseFeature
import io.gallero.sap.SapManager
import standards.CheckStandard

/**
 * [FrameCheckRecognizer] which does nothing but check the license.
 */
class LicenseOnlyCheckRecognizer(private val sapManager: SapManager) : FrameCheckRecognizer {

    override fun recognizeWithFinderRect(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect,
        returnImageOnSuccess: Boolean
    ): CheckRecognizerResult? {
        sapManager.checkLicenseStatus(LicenseFeature.Check)
        return null
    }

    override fun recognize(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        returnImageOnSuccess: Boolean
    ): CheckRecognizerResult? {
        sapManager.checkLicenseStatus(LicenseFeature.Check)
        return null
    }

    override fun setAcceptedCheckStandards(acceptedCheckStandards: ArrayList<CheckStandard>) {
        sapManager.checkLicenseStatus(LicenseFeature.Check)
    }
}
