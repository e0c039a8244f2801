package io.gallero.sdk.vin

import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.ui.camera.IGalleroCameraView
import licensing.LicenseManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Scans each preview frame for a VIN while enabled and hands the result to its result handlers.
 * The licence is checked on every frame: without it the handlers get the licence error and no scan
 * runs.
 */
class VinScannerFrameHandler(private val scanner: VinScanner) : FrameHandler {

    fun interface ResultHandler : io.gallero.sdk.camera.ResultHandler<VinScanResult, SdkLicenseError>

    private val resultHandlers = CopyOnWriteArrayList<ResultHandler>()
    @Volatile private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setResultHandler(handler: ResultHandler) {
        resultHandlers += handler
    }

    override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
        if (!enabled) return false
        val sapManager = LicenseManager.getSapManager()
        val result: ContourResult<VinScanResult, SdkLicenseError> =
            if (!sapManager.checkLicenseStatus(SdkFeature.TextLineRecognition)) {
                ContourResult.Failure(SdkLicenseError(sapManager.licenseStatus.statusMessage))
            } else {
                ContourResult.DetectionSuccess(
                    scanner.scanNv21(previewFrame.data, previewFrame.width, previewFrame.height, previewFrame.orientation, previewFrame.finderRect)
                )
            }
        return resultHandlers.fold(false) { blocked, handler -> handler.handle(result) or blocked }
    }

    companion object {
        fun create(cameraView: IGalleroCameraView, scanner: VinScanner): VinScannerFrameHandler =
            VinScannerFrameHandler(scanner).also { cameraView.addFrameHandler(it) }
    }
}
