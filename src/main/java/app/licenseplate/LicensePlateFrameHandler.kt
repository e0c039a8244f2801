package app.licenseplate

import app.camera.ContourResult
import app.camera.FrameHandler
import license.LicenseFeature
import app.sdk.LicenseManager
import io.gallero.sdk.l_2
import io.gallero.sdk.ui.camera.IGalleroCameraView

class LicensePlateFrameHandler(
    val licensePlateScanner: LicensePlateScanner
) : FrameHandler {
    /**
     * A set, so adding an equal handler again registers it only once.
     */
    private val resultHandlers = mutableSetOf<ResultHandler>()
    private val sapManager = LicenseManager.sapManager()
    var enabled = true
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
        if (!enabled) return false
        // The licence is checked on every frame. On failure the handlers get the licence status
        // and no scan runs.
        if (!sapManager.checkLicenseStatus(LicenseFeature.FeatureLicensePlateScanning)) {
            notifyResultHandlers(ContourResult.Failure(l_2(sapManager.getLicenseStatus().a())))
            return false
        }
        val result = licensePlateScanner.scan(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation, previewFrame.finderRect)
        return if (result != null) notifyResultHandlers(ContourResult.DetectionSuccess(result)) else true
    }
    /**
     * `or` does not short-circuit, so every handler runs. Returns true if any handler returned
     * true.
     */
    fun notifyResultHandlers(result: ContourResult<LicensePlateScanResult, l_2>): Boolean {
        var abort = false
        // Handlers run while the lock is held, so addResultHandler waits until notification ends.
        synchronized(resultHandlers) {
            resultHandlers.forEach { handler -> abort = abort or handler.handle(result) }
        }
        return abort
    }
    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(resultHandler) }
    }
    fun interface ResultHandler : app.camera.ResultHandler<LicensePlateScanResult, l_2>
    companion object {
        fun attach(cameraView: IGalleroCameraView, licensePlateScanner: LicensePlateScanner): LicensePlateFrameHandler =
            LicensePlateFrameHandler(licensePlateScanner).also { cameraView.addFrameHandler(it) }
    }
}
