/*
 * Builds a barcode scanning screen from an inflated layout that holds a camera view, a finder
 * overlay and a barcode polygon overlay. Four controller objects pass each call on to those child
 * views. The usual order is applyCameraUiSettings, then setupBarcodeDetector, and then, when the
 * camera reports it is open, handleCameraOpen turns on frame processing. The lateinit frame
 * handler and auto-snapping controller are shared by viewController and handleCameraOpen, so
 * setupBarcodeDetector must run before either touches them, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package io.gallero.sdk.barcode.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.barcode.AutoSnappingController
import app.barcode.BarcodeDetectorFrameHandler
import app.barcode.BarcodeFilter
import app.barcode.FrameScanner
import barcode2.BarcodeItem2
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.camera.GalleroCameraView.CameraType
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import databinding.BarcodeScannerViewBinding
import controller.BarcodeScannerViewCallback
import barcodeui.BarcodeTextFormat
import scannerview.CameraConfiguration
import controller.FinderViewController
import controller.SelectionOverlayController
import controller.ViewController
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CaptureCallback
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.ZoomRange as OpticalZoomRange
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.camera.CameraPreviewMode as PreviewMode

class BarcodeScannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToParent set to true, so the camera, finder and polygon views become
     * children of this FrameLayout during construction, before any controller call.
     */
    private var binding = BarcodeScannerViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Camera calls go straight to galleroCameraView. The auto-snapping and frame-processing
     * members read lateinit fields, so they fail if called before setupBarcodeDetector.
     * closeCamera and onPause do the same thing.
     */
    val viewController: ViewController = object : ViewController {
        override fun closeCamera() = binding.galleroCameraView.onPause()
        override fun continuousFocus() = binding.galleroCameraView.continuousFocus()
        override fun getAutoSnappingEnabled() = autoSnappingController.isEnabled()
        override fun isFrameProcessingEnabled() = barcodeDetectorFrameHandler.isProcessingEnabled
        override fun onPause() = binding.galleroCameraView.onPause()
        override fun onResume() = binding.galleroCameraView.onResume()
        override fun restartPreview() = binding.galleroCameraView.restartPreview()
        override fun setAutoSnappingEnabled(value: Boolean) {
            autoSnappingController.setEnabled(value)
        }
        override fun setAutoSnappingSensitivity(sensitivity: Float) {
            autoSnappingController.setSensitivity(sensitivity)
        }
        override fun setBarcodeFilter(filter: BarcodeFilter?) {
            barcodeDetectorFrameHandler.setFilter(filter)
        }
        override
        fun setFrameProcessingEnabled(value: Boolean) {
            barcodeDetectorFrameHandler.isProcessingEnabled = value
        }
        override fun startPreview() = binding.galleroCameraView.startPreview()
        override fun stopPreview() = binding.galleroCameraView.stopPreview()
        override fun takePicture(doAutoSnapping: Boolean) = binding.galleroCameraView.takePicture(doAutoSnapping)
        override fun useFlash(on: Boolean) = binding.galleroCameraView.useFlash(on)
        // Read only in setupBarcodeDetector and handleCameraOpen, so a change made later takes
        // effect at the next camera open. The default is 1000 ms.
        override var delayMs: Long = 1000
    }
    /**
     * Forwards finder layout and styling to finderOverlay.
     */
    val finderViewController: FinderViewController = object : FinderViewController {
        override fun addBottomPlaceholder(view: View) = binding.finderOverlay.setBottomPlaceholder(view)
        override fun addFinderPlaceholder(view: View) = binding.finderOverlay.setFinderPlaceholder(view)
        override fun addTopPlaceholder(view: View) = binding.finderOverlay.setTopPlaceholder(view)
        override fun setFinderEnabled(enabled: Boolean) {
            // GONE rather than INVISIBLE, so a disabled finder also takes no layout space.
            binding.finderOverlay.visibility = if (enabled) View.VISIBLE else View.GONE
        }
        override fun setFinderInset(left: Int?, top: Int?, right: Int?, bottom: Int?) {
            binding.finderOverlay.setFinderInset(left, top, right, bottom)
        }
        override fun setFinderMinPadding(padding: Int) = binding.finderOverlay.setFinderMinPadding(padding)
        override fun setOverlayColor(color: Int) = binding.finderOverlay.setOverlayColor(color)
        override fun setRequiredAspectRatios(requiredAspectRatios: List<FinderAspectRatio>) = binding.finderOverlay.setRequiredAspectRatios(requiredAspectRatios)
        override fun setSafeAreaInset(left: Int?, top: Int?, right: Int?, bottom: Int?) = binding.finderOverlay.setSafeAreaInset(left, top, right, bottom)
        override fun setStrokeColor(color: Int) = binding.finderOverlay.setStrokeColor(color)
        override fun setStrokeWidth(width: Int) = binding.finderOverlay.setStrokeWidth(width)
    }
    /**
     * Exposes camera tuning; every member writes or reads galleroCameraView directly.
     */
    val cameraConfiguration: CameraConfiguration = object : CameraConfiguration {
        override var delayAfterFocusCompleteMs: Long
            get() = binding.galleroCameraView.delayAfterFocusCompleteMs
            set(value) { binding.galleroCameraView.delayAfterFocusCompleteMs = value }
        override fun lockMinFocusDistance(locked: Boolean) = binding.galleroCameraView.lockMinFocusDistance(locked)
        override fun setCameraModule(cameraModule: CameraModule) = binding.galleroCameraView.setCameraModule(cameraModule)
        override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
            // Only PORTRAIT and LANDSCAPE lead to a call. Any other mode does nothing and never
            // calls lock with false, so a lock set earlier stays in place.
            when (cameraOrientationMode) {
                CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
                CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
                else -> {}
            }
        }
        override fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) = binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
        override fun setForceMaxSnappingSize(enabled: Boolean) = binding.galleroCameraView.setForceMaxSnappingSize(enabled)
        override fun setOpticalZoomLevel(zoomLevel: Float) = binding.galleroCameraView.setOpticalZoomLevel(zoomLevel)
        // The optical zoom range is handed to the camera's physical zoom range setter.
        override fun setOpticalZoomRange(zoomRange: OpticalZoomRange) = binding.galleroCameraView.setPhysicalZoomRange(zoomRange)
        override fun setShutterSound(enabled: Boolean) = binding.galleroCameraView.setShutterSound(enabled)
    }
    /**
     * Styles the polygon overlay that draws detected barcodes; normal and highlighted states have
     * separate colors.
     */
    val selectionOverlayController: SelectionOverlayController = object : SelectionOverlayController {
        override fun setEnabled(enabled: Boolean) {
            binding.barcodesPolygonView.visibility = if (enabled) View.VISIBLE else View.GONE
            // Processing is toggled together with visibility, so a hidden overlay does not work on
            // frames.
            binding.barcodesPolygonView.processingEnabled = enabled
        }
        override fun setStrokeColor(color: Int) {
            binding.barcodesPolygonView.setStrokeColor(color)
            // The fill uses the stroke color with 20% of its alpha.
            val fillAlpha = ((color shr 24 and 0xff) * 0.2).toInt()
            // Kotlin infix shr and and bind left to right, so each channel is (color shr n) and
            // 0xff. The mask drops the sign bits that the arithmetic shr copies in. Example:
            // 0xFF00FF00 gives alpha 255, and 255 * 0.2 = 51, so the fill is argb(51, 0, 255, 0).
            // toInt truncates, so alpha 128 gives 25.
            binding.barcodesPolygonView.setFillColor(Color.argb(
                fillAlpha,
                color shr 16 and 0xff,
                color shr 8 and 0xff,
                color and 0xff))
        }
        override fun setStrokeHighlightedColor(color: Int) {
            binding.barcodesPolygonView.setStrokeHighlightedColor(color)
            // Same 20% alpha rule as the normal stroke, applied to the highlighted fill.
            val fillAlpha = ((color shr 24 and 0xff) * 0.2).toInt()
            binding.barcodesPolygonView.setFillHighlightedColor(Color.argb(
                fillAlpha,
                color shr 16 and 0xff,
                color shr 8 and 0xff,
                color and 0xff))
        }
        override fun setTextColor(color: Int) {
            binding.barcodesPolygonView.setTextColor(color)
        }
        override fun setTextHighlightedColor(color: Int) {
            binding.barcodesPolygonView.setTextHighlightedColor(color)
        }
        override fun setTextContainerColor(color: Int) {
            binding.barcodesPolygonView.setTextContainerColor(color)
        }
        override fun setTextContainerHighlightedColor(color: Int) {
            binding.barcodesPolygonView.setTextContainerHighlightedColor(color)
        }
        override fun setTextFormat(format: BarcodeTextFormat) = binding.barcodesPolygonView.setTextFormat(format)
        // Passing null clears the delegate on the polygon view.
        override fun setBarcodeHighlightedDelegate(delegate: BarcodePolygonsView.BarcodeHighlightDelegate?) {
            binding.barcodesPolygonView.barcodeHighlightDelegate = delegate
        }
    }
    /**
     * Both fields are assigned only in setupBarcodeDetector.
     */
    private lateinit var barcodeDetectorFrameHandler: BarcodeDetectorFrameHandler
    private lateinit var autoSnappingController: AutoSnappingController
    /**
     * Stays null until setupBarcodeDetector runs; the safe calls then make camera-open and picture
     * events do nothing.
     */
    private var cameraCallback: BarcodeScannerViewCallback? = null
    /**
     * Keeps the callback given when it was built, so a later setupBarcodeDetector call must create
     * a new listener to change it.
     */
    private class PolygonClickListener(
        private val callback: BarcodeScannerViewCallback?
    ) : BarcodePolygonsView.PolygonValueClickListener {
        override fun onValueClick(barcodeItem: BarcodeItem2) {
            callback?.onSelectionOverlayBarcodeClicked(barcodeItem)
        }
    }
    /**
     * Picks the camera backend from the settings flag and installs the camera-open and picture
     * callbacks that route into this view.
     */
    fun applyCameraUiSettings(cameraUiSettings: CameraUiSettings) {
        binding.galleroCameraView.setCameraType(when (cameraUiSettings.useCameraX) {
            true -> CameraType.CAMERA_X
            false -> CameraType.CWAC_CAMERA
        })

        // Sets a 1:1 finder directly on the overlay, replacing any aspect ratios set earlier
        // through finderViewController.
        binding.finderOverlay.setRequiredAspectRatios(
            listOf(FinderAspectRatio(1.0, 1.0))
        )
        binding.galleroCameraView.setPreviewMode(PreviewMode.FILL_IN)
        // The open callback leads to handleCameraOpen, which uses barcodeDetectorFrameHandler, so
        // the detector must be set up before the camera opens.
        binding.galleroCameraView.setCameraOpenCallback { handleCameraOpen() }
        binding.galleroCameraView.addPictureCallback(object : PictureCallback {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                cameraCallback?.onPictureTaken(image, captureInfo)
            }
        })
        // Polygon processing starts off and is turned on only by
        // selectionOverlayController.setEnabled(true).
        binding.barcodesPolygonView.processingEnabled = false
    }

    /**
     * Creates the frame handler on the camera view for the given detector and builds auto-snapping
     * on top of it. It then connects results to the polygon overlay and stores the callback.
     */
    fun setupBarcodeDetector(
        barcodeDetector: FrameScanner,
        resultHandler: BarcodeDetectorFrameHandler.ResultHandler?,
        callback: BarcodeScannerViewCallback?
    ) {
        barcodeDetectorFrameHandler = BarcodeDetectorFrameHandler.create(
            binding.galleroCameraView, barcodeDetector
        )
        // Processing stays off until handleCameraOpen enables it, so no frames are scanned before
        // the camera is open.
        barcodeDetectorFrameHandler.isProcessingEnabled = false
        barcodeDetectorFrameHandler.setDelayMs(viewController.delayMs)
        if (resultHandler != null)
            barcodeDetectorFrameHandler.setResultHandler(resultHandler)
        // Auto-snapping is built from the same frame handler and starts disabled until
        // viewController.setAutoSnappingEnabled(true).
        autoSnappingController = AutoSnappingController.create(binding.galleroCameraView, barcodeDetectorFrameHandler).apply {
            setEnabled(false)
        }
        barcodeDetectorFrameHandler.setResultHandler(binding.barcodesPolygonView.barcodesResultHandler)
        binding.galleroCameraView.addFrameHandler(binding.barcodesPolygonView.frameHandler)
        binding.barcodesPolygonView.polygonValueClickListener = PolygonClickListener(callback)
        // Stored last; handleCameraOpen, the picture callback and the click listener read it.
        cameraCallback = callback
    }

    /**
     * Runs each time the camera reports it is open. It notifies the callback, then sets capture,
     * delay, processing, sound and focus on the newly opened camera.
     */
    private fun handleCameraOpen() {
        cameraCallback?.onCameraOpen()
        binding.galleroCameraView.setCaptureCallback(object : CaptureCallback {
            override fun onCaptureCompleted(success: Boolean) {
                // After any capture, successful or not, the preview stops. It resumes only through
                // viewController.startPreview or restartPreview.
                binding.galleroCameraView.stopPreview()
            }
        })
        // Reads delayMs again, so a value changed after setup applies from this open onward.
        barcodeDetectorFrameHandler.setDelayMs(viewController.delayMs)
        barcodeDetectorFrameHandler.isProcessingEnabled = true
        binding.galleroCameraView.setShutterSound(false)
        binding.galleroCameraView.continuousFocus()
    }

    /**
     * Reads the camera view's current type each time, so it reflects the choice made in
     * applyCameraUiSettings.
     */
    val isCameraXEnabled: Boolean get() = binding.galleroCameraView.cameraType == CameraType.CAMERA_X

    companion object
}
