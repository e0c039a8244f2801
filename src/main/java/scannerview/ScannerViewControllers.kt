package scannerview

import android.view.View
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.IFinderViewController
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

/** What a scanner view's camera reports: that it opened, and each picture taken. */
interface CameraCallback {
    fun onCameraOpen()
    fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo)
}

/** Drives a scanner view's camera, its frame processing and its auto-snapping. */
interface CameraViewController {
    var requiredAspectRatios: List<FinderAspectRatio>
    fun setFrameProcessingEnabled(enabled: Boolean)
    fun setAutoSnappingEnabled(enabled: Boolean)
    fun closeCamera()
    fun continuousFocus()
    fun onPause()
    fun onResume()
    fun restartPreview()
    fun setAutoSnappingSensitivity(sensitivity: Float)
    fun setIgnoreBadAspectRatio(ignoreBadAspectRatio: Boolean)
    fun startPreview()
    fun stopPreview()
    fun takePicture(doAutoFocus: Boolean)
    fun useFlash(useFlash: Boolean)
}

/** The camera settings of a scanner view. */
interface CameraConfiguration {
    var delayAfterFocusCompleteMs: Long
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode)
    fun setShutterSound(value: Boolean)
    fun setOpticalZoomRange(zoomRange: ZoomRange)
    fun lockMinFocusDistance(value: Boolean)
    fun setCameraModule(cameraModule: CameraModule)
    fun setOpticalZoomLevel(value: Float)
    fun setForceMaxSnappingSize(value: Boolean)
}

/** The look of the detected document's polygon. */
interface PolygonConfiguration {
    fun setStrokeColor(color: Int)
    fun setStrokeColorOK(color: Int)
    fun setStrokeWidth(width: Int)
    fun setFillColor(color: Int)
    fun setFillColorOK(color: Int)
    fun setDrawShadows(value: Boolean)
    fun setAutoSnappingProgressStrokeWidth(width: Int)
    fun setAutoSnappingProgressStrokeColor(color: Int)
    fun setCornerRadius(radius: Int)
    fun setPolygonVisible(visible: Boolean)
    fun setPolygonEnabled(enabled: Boolean)
    fun setAutoSnapProgressEnabled(value: Boolean)
}

/** The finder of a scanner view, which can be switched off and can hold views placed inside it. */
interface FinderViewController : IFinderViewController {
    fun setFinderEnabled(enabled: Boolean)
    fun addFinderPlaceholder(view: View)
}
