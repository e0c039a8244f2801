package app.barcode

import barcode2.BarcodeResult
import io.gallero.sdk.LicenseException
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.ui.camera.IGalleroCameraView
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Scans preview frames for barcodes with a FrameScanner, at most one frame per delay, and hands
 * each result (barcodes passing the filter) to its result handlers. The unlicensed scanner finds
 * nothing, so no result is handed on.
 */
class BarcodeDetectorFrameHandler(private val detector: FrameScanner) : FrameHandler {

    fun interface ResultHandler : io.gallero.sdk.camera.ResultHandler<BarcodeResult, LicenseException>

    private val resultHandlers = CopyOnWriteArrayList<ResultHandler>()
    private val delay = IntervalTimer(0)
    private var filter: BarcodeFilter? = null
    var isProcessingEnabled = true

    fun setDelayMs(delayMs: Long) = delay.setInterval(delayMs)

    fun setFilter(filter: BarcodeFilter?) {
        this.filter = filter
    }

    fun setResultHandler(handler: ResultHandler) {
        resultHandlers += handler
    }

    override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
        // isExpired holds while the delay since the last scanned frame runs.
        if (!isProcessingEnabled || delay.isExpired) return false
        delay.start()
        val result = detector.detectNv21(
            previewFrame.data, previewFrame.width, previewFrame.height, previewFrame.orientation, previewFrame.finderRect
        ) ?: return false
        val accepted = filter?.let { f -> BarcodeResult(result.barcodeItems.filter { f.accepts(it) }, result.timestamp) } ?: result
        return resultHandlers.fold(false) { blocked, handler -> handler.handle(ContourResult.DetectionSuccess(accepted)) or blocked }
    }

    companion object {
        fun create(cameraView: IGalleroCameraView, detector: FrameScanner): BarcodeDetectorFrameHandler =
            BarcodeDetectorFrameHandler(detector).also { cameraView.addFrameHandler(it) }
    }
}
