/*
 * Inflates a layout holding a camera view, a polygon view and a finder overlay, and exposes them
 * to callers through a camera controller and three configuration objects. setupDetection must run
 * before any viewController member that touches the frame handler or the auto-snap handler, since
 * both are lateinit. setupDetection attaches both handlers to the camera view in a disabled state.
 * applyCameraSettings registers the open callback, which leads to openCamera, and forwards
 * captured pictures to cameraCallback.
 */
package io.gallero.sdk.docdetection.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import app.scan.contour.AutoSnapHandler
import app.scan.contour.ContourDetectorFrameHandler

import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.camera.GalleroCameraView
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

import databinding.DocumentScannerBinding

import scannerview.CameraConfiguration
import scannerview.CameraViewController
import scannerview.PolygonConfiguration
import scannerview.CameraCallback
import scannerview.FinderViewController
import io.gallero.sdk.ui.IFinderViewController

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode as PreviewMode
import io.gallero.sdk.camera.ZoomRange

class DocumentScannerView constructor(context: Context, attrs: AttributeSet): FrameLayout(context, attrs) {
    /**
     * Receives camera-open and picture events; while it is null those events are dropped.
     * setupDetection overwrites it.
     */
    var cameraCallback: CameraCallback? = null
    var binding: DocumentScannerBinding = DocumentScannerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This is assigned only in setupDetection, and reading it earlier throws
     * UninitializedPropertyAccessException; the same holds for autoSnappingController.
     */
    lateinit var contourDetectorFrameHandler: ContourDetectorFrameHandler
    lateinit var autoSnappingController: AutoSnapHandler
    /**
     * Camera actions go to the camera view and detection switches go to the two handlers, so the
     * detection members need setupDetection to have run first.
     */
    val viewController = object: CameraViewController {
        override fun setFrameProcessingEnabled(enabled: Boolean) { contourDetectorFrameHandler.isEnabled = enabled }
        override fun setAutoSnappingEnabled(enabled: Boolean) { autoSnappingController.isEnabled = enabled }
        // Converts between the two ratio types by copying width and height. For example, setting
        // [FinderAspectRatio(210, 297)] stores [PageAspectRatio(210, 297)] on the frame handler.
        override var requiredAspectRatios: List<FinderAspectRatio>
            get() = contourDetectorFrameHandler.requiredAspectRatios.map { FinderAspectRatio(it.width, it.height) }
            set(value) { contourDetectorFrameHandler.requiredAspectRatios = value.map { PageAspectRatio(it.width, it.height) } }

        // Closing the camera is the same call as onPause on the camera view.
        override fun closeCamera() = binding.galleroCameraView.onPause()
        override fun continuousFocus() = binding.galleroCameraView.continuousFocus()
        override fun onPause() = binding.galleroCameraView.onPause()
        override fun onResume() = binding.galleroCameraView.onResume()
        override fun restartPreview() = binding.galleroCameraView.restartPreview()
        override fun setAutoSnappingSensitivity(sensitivity: Float) = autoSnappingController.setSensitivity(sensitivity)
        override fun setIgnoreBadAspectRatio(ignoreBadAspectRatio: Boolean) = autoSnappingController.setIgnoreBadAspectRatio(ignoreBadAspectRatio)
        override fun startPreview() = binding.galleroCameraView.startPreview()
        override fun stopPreview() = binding.galleroCameraView.stopPreview()
        override fun takePicture(doAutoFocus: Boolean) = binding.galleroCameraView.takePicture(doAutoFocus)
        override fun useFlash(useFlash: Boolean) = binding.galleroCameraView.useFlash(useFlash)
    }

    fun openCamera() {
        cameraCallback?.onCameraOpen()
        // Each capture callback stops the preview, so it stays stopped until a later startPreview
        // or restartPreview call.
        binding.galleroCameraView.setCaptureCallback { binding.galleroCameraView.stopPreview() }
        binding.galleroCameraView.continuousFocus()
    }

    fun applyCameraSettings(cameraUiSettings: CameraUiSettings) {
        // useCameraX picks the camera implementation. The same flag later decides whether
        // openCamera runs at once or after a delay.
        binding.galleroCameraView.setCameraType(if (cameraUiSettings.useCameraX) GalleroCameraView.CameraType.CAMERA_X else GalleroCameraView.CameraType.CWAC_CAMERA)
        binding.galleroCameraView.setPreviewMode(PreviewMode.FILL_IN)
        binding.galleroCameraView.setCameraOpenCallback {
            // With CameraX, openCamera runs immediately; otherwise it is posted to the view's
            // message queue to run 300 ms later.
            if (cameraUiSettings.useCameraX) openCamera() else binding.galleroCameraView.postDelayed({ openCamera() }, 300)
        }
        // The lambda reads cameraCallback when a picture arrives, so a callback set later by
        // setupDetection still receives pictures.
        binding.galleroCameraView.addPictureCallback { image, captureInfo -> cameraCallback?.onPictureTaken(image, captureInfo) }
    }

    fun setupDetection(contourDetector: ContourDetector, frameListener: ContourDetectorFrameHandler.FrameResultListener?, cameraCallback: CameraCallback?) {
        // Both handlers attach to the same camera view and detector.
        contourDetectorFrameHandler = ContourDetectorFrameHandler.attachTo(binding.galleroCameraView, contourDetector)
        autoSnappingController = AutoSnapHandler.attachDetector(binding.galleroCameraView, contourDetector)

        // Detection and auto-snap start disabled, and callers turn them on through viewController.
        contourDetectorFrameHandler.isEnabled = false
        // The polygon view's result handler is registered first, and then the optional caller
        // listener is registered after it.
        contourDetectorFrameHandler.addListener(binding.polygonView.contourDetectorResultHandler)
        frameListener?.let { contourDetectorFrameHandler.addListener(it) }
        autoSnappingController.isEnabled = false
        autoSnappingController.autoSnapListener = binding.polygonView
        // This replaces any earlier callback, even when the new value is null.
        this.cameraCallback = cameraCallback
    }

    val cameraConfiguration = object : CameraConfiguration {
        override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
            // Only PORTRAIT and LANDSCAPE lock the orientation. Other modes leave it unchanged,
            // and no branch undoes an earlier lock.
            when (cameraOrientationMode) {
                CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
                CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
                else -> {}
            }
        }

        override fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) = binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
        override fun setShutterSound(value: Boolean) = binding.galleroCameraView.setShutterSound(value)
        override fun setOpticalZoomRange(zoomRange: ZoomRange) = binding.galleroCameraView.setPhysicalZoomRange(zoomRange)
        override fun lockMinFocusDistance(value: Boolean) = binding.galleroCameraView.lockMinFocusDistance(value)
        override fun setCameraModule(cameraModule: CameraModule) = binding.galleroCameraView.setCameraModule(cameraModule)
        override fun setOpticalZoomLevel(value: Float) = binding.galleroCameraView.setOpticalZoomLevel(value)
        override fun setForceMaxSnappingSize(value: Boolean) = binding.galleroCameraView.setForceMaxSnappingSize(value)
        // Reads and writes go straight to the camera view, so this object holds no state of its
        // own.
        override var delayAfterFocusCompleteMs: Long
            get() = binding.galleroCameraView.delayAfterFocusCompleteMs
            set(value) {binding.galleroCameraView.delayAfterFocusCompleteMs = value}
    }

    val polygonConfiguration = object : PolygonConfiguration {
        override fun setStrokeColor(color: Int) = binding.polygonView.setStrokeColor(color)
        override fun setStrokeColorOK(color: Int) = binding.polygonView.setStrokeColorOK(color)
        override fun setStrokeWidth(width: Int) = binding.polygonView.setStrokeWidth(width)
        override fun setFillColor(color: Int) = binding.polygonView.setFillColor(color)
        override fun setFillColorOK(color: Int) = binding.polygonView.setFillColorOK(color)
        override fun setDrawShadows(value: Boolean) = binding.polygonView.setDrawShadows(value)
        override fun setAutoSnappingProgressStrokeWidth(width: Int) = binding.polygonView.setAutoSnappingProgressStrokeWidth(width)
        override fun setAutoSnappingProgressStrokeColor(color: Int) = binding.polygonView.setAutoSnappingProgressStrokeColor(color)
        override fun setCornerRadius(radius: Int) = binding.polygonView.setCornerRadius(radius)
        override fun setPolygonVisible(visible: Boolean) {
            binding.polygonView.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // Enabling the polygon only changes its visibility, exactly like setPolygonVisible. A
        // value of false uses GONE, so the polygon view takes no layout space.
        override fun setPolygonEnabled(enabled: Boolean) = setPolygonVisible(enabled)
        override fun setAutoSnapProgressEnabled(value: Boolean) { binding.polygonView.autoSnapProgressEnabled = value }
    }

    /** The finder drawn over the preview; views placed in it sit inside the finder's frame. */
    val finderViewController: FinderViewController = object : FinderViewController, IFinderViewController by binding.finderOverlay {
        // Members of IFinderViewController that are not overridden here are delegated to
        // binding.finderOverlay.
        override fun setFinderEnabled(enabled: Boolean) { binding.finderOverlay.visibility = if (enabled) View.VISIBLE else View.GONE }
        // Placeholder views become children of the overlay, with no limit on how many are added.
        override fun addFinderPlaceholder(view: View) = binding.finderOverlay.addView(view)
    }

    /**
     * The companion is declared empty; it gives callers a place to attach extension functions to
     * DocumentScannerView.
     */
    companion object
}
