/*
 * Each frame passes three gates in order: the paused flag, the licence check, and a non-null
 * recognition. Only a frame that clears all three reaches the listener as a DetectionSuccess, and
 * the handler then returns whatever the listener returns. While the licence check fails, every
 * unpaused frame sends the licence status message to the listener as a failure. create builds a
 * handler and registers it with a camera view in one step.
 */
package mrz

import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.LicenseException
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.ui.camera.IGalleroCameraView
import license.LicenseFeature
import licensing.LicenseManager

/**
 * Runs the MRZ recognizer on each preview frame and hands the result to its listener; without the
 * MRZ licence feature the listener gets a failure and nothing runs.
 */
class MrzScannerFrameHandler(private val recognizer: MrzRecognizer) : FrameHandler {

    fun interface Listener : io.gallero.sdk.camera.ResultHandler<MRZRecognitionResult, LicenseException>

    private var listener: Listener? = null
    private var paused = false
    private val sapManager = LicenseManager.getSapManager()

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
        if (paused) return false
        if (!sapManager.checkLicenseStatus(LicenseFeature.MRZRecognition)) {
            listener?.handle(ContourResult.Failure(LicenseException(sapManager.licenseStatus.statusMessage)))
            return false
        }
        // A frame with nothing recognized returns false, and the listener hears nothing about it.
        val result = recognizer.recognize(previewFrame.data, previewFrame.width, previewFrame.height, previewFrame.orientation)
            ?: return false
        return listener?.handle(ContourResult.DetectionSuccess(result)) ?: false
    }

    companion object {
        fun create(cameraView: IGalleroCameraView, recognizer: MrzRecognizer): MrzScannerFrameHandler =
            MrzScannerFrameHandler(recognizer).also { cameraView.addFrameHandler(it) }
    }
}
