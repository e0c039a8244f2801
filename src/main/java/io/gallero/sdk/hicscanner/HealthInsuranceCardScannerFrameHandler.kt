/*
 * Connects camera frames to the EHIC recognizer. The factory builds a handler and attaches it to a
 * camera view. Each frame is then checked against the licence before recognition, and the result
 * goes to the result handler. A frame with no recognition result passes on to later handlers, and
 * the result handler's return value decides whether the frame stops here.
 */
package io.gallero.sdk.hicscanner

import ehic.EhicRecognizer
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.LicenseException
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.ui.camera.IGalleroCameraView
import license.LicenseFeature
import licensing.LicenseManager

/**
 * Runs the health insurance card recognizer on each preview frame and hands the result to its
 * result handler; without the EHIC licence feature the handler gets a failure and nothing runs.
 */
class HealthInsuranceCardScannerFrameHandler(private val recognizer: EhicRecognizer) : FrameHandler {

    fun interface ResultHandler : io.gallero.sdk.camera.ResultHandler<HealthInsuranceCardRecognitionResult, LicenseException>

    var resultHandler: ResultHandler? = null
    private var newFramesEnabled = true
    private val sapManager = LicenseManager.getSapManager()

    fun setNewFramesEnabled(enabled: Boolean) {
        newFramesEnabled = enabled
    }

    override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
        // While disabled, frames pass untouched to later handlers.
        if (!newFramesEnabled) return false
        if (!sapManager.checkLicenseStatus(LicenseFeature.EHICRecognition)) {
            resultHandler?.handle(ContourResult.Failure(LicenseException(sapManager.licenseStatus.statusMessage)))
            // Returning false lets later frame handlers still run after a licence failure.
            return false
        }
        val result = recognizer.recognize(previewFrame.data, previewFrame.width, previewFrame.height, previewFrame.orientation)
            ?: return false
        // Without a result handler the frame is never blocked.
        return resultHandler?.handle(ContourResult.DetectionSuccess(result)) ?: false
    }

    object Factory {
        fun create(cameraView: IGalleroCameraView, recognizer: EhicRecognizer): HealthInsuranceCardScannerFrameHandler =
            HealthInsuranceCardScannerFrameHandler(recognizer).also { cameraView.addFrameHandler(it) }
    }

    companion object {
        val factory = Factory
    }
}
