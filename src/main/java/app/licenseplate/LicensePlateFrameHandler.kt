/*
 * Runs license plate scanning on camera preview frames and passes the outcome to registered result
 * handlers. handleFrame checks the enabled flag, then the license for plate scanning, then scans.
 * A license failure or a non-null scan result goes to every handler, and the handlers' combined
 * answer becomes the frame's return value.
 */
package app.licenseplate

import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.FrameHandler
import license.LicenseFeature
import licensing.LicenseManager
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.ui.camera.IGalleroCameraView

class LicensePlateFrameHandler(
    val licensePlateScanner: LicensePlateScanner
) : FrameHandler {
    /**
     * A LinkedHashSet: handlers run in the order they were added, and the same instance is kept
     * only once.
     */
    private val resultHandlers = mutableSetOf<ResultHandler>()
    private val sapManager = LicenseManager.getSapManager()
    var enabled = true
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
        if (!enabled) return false
        if (!sapManager.checkLicenseStatus(LicenseFeature.FeatureLicensePlateScanning)) {
            notifyResultHandlers(ContourResult.Failure(SdkLicenseError(sapManager.licenseStatus.statusMessage)))
            return false
        }
        val result = licensePlateScanner.scan(previewFrame.data, previewFrame.width, previewFrame.height, previewFrame.orientation, previewFrame.finderRect)
        // A null scan notifies no handler and returns false.
        return if (result != null) notifyResultHandlers(ContourResult.DetectionSuccess(result)) else false
    }
    fun notifyResultHandlers(result: ContourResult<LicensePlateScanResult, SdkLicenseError>): Boolean {
        var abort = false
        synchronized(resultHandlers) {
            // The non-short-circuit or keeps calling every handler after one returns true; the
            // result is true if any handler returned true.
            resultHandlers.forEach { handler -> abort = abort or handler.handle(result) }
        }
        return abort
    }
    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(resultHandler) }
    }
    fun interface ResultHandler : io.gallero.sdk.camera.ResultHandler<LicensePlateScanResult, SdkLicenseError>
    companion object {
        fun attach(cameraView: IGalleroCameraView, licensePlateScanner: LicensePlateScanner): LicensePlateFrameHandler =
            LicensePlateFrameHandler(licensePlateScanner).also { cameraView.addFrameHandler(it) }
    }
}
