package io.gallero.sdk.ui.view.barcode

import app.barcode.BarcodeFilter
import app.barcode.FrameScanner
import barcode2.BarcodeItem2
import barcode2.BarcodeResult
import barcode2.CodeDensity
import barcode2.DocumentFormat
import barcode2.BarcodeFormat
import barcode2.EngineMode
import barcode2.MSIPlesseyChecksumAlgorithm as MsiChecksumAlgorithm
import io.gallero.sdk.LicenseException
import io.gallero.sdk.barcode.ui.BarcodePolygonsView
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import java.util.EnumSet
import kotlinx.coroutines.flow.StateFlow
import barcodeui.BarcodeTextFormat
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.camera.ContourResult
/**
 * Generic Android interface to [BarcodeCameraViewModel] functionality.
 */
interface IBarcodeCameraView {
    /**
     * The view model attached to the camera view.
     */
    interface ViewModel {
        val autoSnapEnabled: StateFlow<Boolean>

        /**
         * Flag indicating whether the processing of the new camera frames should listen - for example during the
         * [BarcodeCameraViewModel.Workflow.SINGLE_SCAN] workflow, when a barcode has been scanned, we don't need to process new frames until
         * [BarcodeCameraViewModel.onSelectionOverlayBarcodeClicked] is invoked, so this property returns `true`.
         *
         * If the this property emits `false`, then the processing of new camera frames should resume.
         */
        val stopNewFrames: StateFlow<Boolean>

        val barcodeFilter: StateFlow<BarcodeFilter>
        /**
         * BaseBarcodeScannerActivity writes the camera permission state into this on every resume.
         */
        val cameraOpened: StateFlow<Boolean>
        val flash: StateFlow<Boolean>

        fun setGs1DecodingEnabled(enabled: Boolean)
        fun setMinimum1DQuietZoneSize(size: Int)
        fun setDecodeStacks1D(stacks: Int)
        fun setStripCheckDigits(enabled: Boolean)
        fun setMsiPlesseyChecksumAlgorithms(algorithms: EnumSet<MsiChecksumAlgorithm>)
        fun setCodeDensity(density: CodeDensity)
        /**
         * Paired with setMaximumTextLength to bound the accepted text length.
         */
        fun setMinimumTextLength(length: Int)
        fun setMaximumTextLength(length: Int)
        fun setAcceptedDocumentFormats(formats: List<DocumentFormat>)
        fun setLowPowerMode(enabled: Boolean)
        fun setEngineMode(mode: EngineMode)
        /**
         * Milliseconds, as is the initial scan delay below.
         */
        fun setDelayAfterScanMs(delayMs: Long)
        fun setInitialScanDelayMs(delayMs: Long)
        fun setAutoStopOnSuccess(enabled: Boolean)
        /**
         * Seconds, unlike the millisecond delays above.
         */
        fun setAutoCancelTimeout(seconds: Int)

        /**
         * Invoke when a barcode in the selection overlay is clicked.
         */
        fun onSelectionOverlayBarcodeClicked(item: BarcodeItem2)

        /**
         * Invoke when camera is opened and is ready to start the callback.
         */
        fun onCameraOpened()

        /**
         * Invoke when user wants to cancel the scanning process.
         */
        fun onCancelClicked()

        /**
         * Invoke when user wants to toggle the flash.
         */
        fun onFlashClicked()
        /**
         * Set together with setBarcodeFormatsFilter to limit which results are reported.
         */
        fun setBarcodeFilter(filter: BarcodeFilter)
        fun setBarcodeFormatsFilter(formats: List<BarcodeFormat>)
        /**
         * Raw frame bytes plus their rotation.
         */
        fun pageSnapped(data: ByteArray, rotation: Int)
        val scanner: FrameScanner
        fun barcodeScanned(result: ContourResult<BarcodeResult, LicenseException>)
    }

    /**
     * BaseBarcodeScannerActivity calls this before attachViewModel on every onResume, so both may
     * be attached more than once.
     */
    fun attachPermissionViewModel(permissionViewModel: IPermissionViewModel)

    fun attachViewModel(viewModel: ViewModel)

    fun setCameraModule(cameraModule: CameraModule)

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)
    fun setSuccessfulDetectionInterval(interval: Long)
    fun setSelectionOverlayEnabled(enabled: Boolean)
    fun setSelectionOverlayTextFormat(format: BarcodeTextFormat)

    fun setSelectionOverlayPolygonColor(color: Int)
    fun setSelectionOverlayTextColor(color: Int)
    fun setSelectionOverlayTextContainerColor(color: Int)

    /**
     * Highlighted colors apply to barcodes marked by the highlight delegate; the three setters
     * above cover all other barcodes.
     */
    fun setSelectionOverlayHighlightedPolygonColor(color: Int)
    fun setSelectionOverlayHighlightedTextColor(color: Int)
    fun setSelectionOverlayHighlightedTextContainerColor(color: Int)

    fun lockMinFocusDistance(lock: Boolean)

    fun setBarcodeHighlightedDelegate(delegate: BarcodePolygonsView.BarcodeHighlightDelegate)

    fun setCameraZoomRange(zoomRange: ZoomRange)
    fun setCameraZoomFactor(factor: Float)
}
