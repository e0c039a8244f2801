package app.barcode

import barcode2.BarcodeResult
import io.gallero.sdk.LicenseException
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Takes a picture by itself when the barcode frame handler finds barcodes (the barcode screen's
 * captured-image mode). The sensitivity (0..1) shortens the wait between two such pictures, from
 * 3 s down to none.
 */
class AutoSnappingController(private val cameraView: IGalleroCameraView) : BarcodeDetectorFrameHandler.ResultHandler {
    private var enabled = true
    private val wait = IntervalTimer(WAIT_MS / 2)

    fun isEnabled() = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setSensitivity(sensitivity: Float) = wait.setInterval(((1 - sensitivity.coerceIn(0f, 1f)) * WAIT_MS).toLong())

    override fun handle(result: ContourResult<BarcodeResult, LicenseException>): Boolean {
        if (enabled && !wait.isExpired && result is ContourResult.DetectionSuccess && result.value.barcodeItems.isNotEmpty()) {
            wait.start()
            cameraView.takePicture(false, true)
        }
        return false
    }

    companion object {
        private const val WAIT_MS = 3000L

        fun create(cameraView: IGalleroCameraView, frameHandler: BarcodeDetectorFrameHandler): AutoSnappingController =
            AutoSnappingController(cameraView).also { frameHandler.setResultHandler(it) }
    }
}
