package io.gallero.sdk.ui.camera

import camera.CameraModule
import camera.CameraOpenCallback
import camera.CameraStateCallback
import camera.CaptureCallback
import camera.FrameHandler
import camera.OpticalZoomRange
import camera.PictureCallback
import camera.PreviewMode
import camera.TakePictureCallback

/**
 * Every callback, handler and module parameter is nullable. Callbacks are registered either
 * through a single setter or through add/remove pairs.
 */
interface IGalleroCameraView {
    fun setCaptureCallback(listener: CaptureCallback?)

    fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback?)

    fun addTakePictureCallback(takePictureCallback: TakePictureCallback?)

    fun removeTakePictureCallback(takePictureCallback: TakePictureCallback?)

    fun addPictureCallback(pictureCallback: PictureCallback?)

    fun removePictureCallback(pictureCallback: PictureCallback?)

    fun addFrameHandler(frameHandler: FrameHandler?)

    fun removeFrameHandler(frameHandler: FrameHandler?)

    /**
     * Looks up an attached frame handler by its class. The nullable return type allows for no
     * match.
     */
    fun <T : FrameHandler?> getAttachedFrameHandler(frameHandlerClass: Class<T>?): T?

    fun addCameraStateCallback(cameraStateCallback: CameraStateCallback?)

    fun removeCameraStateCallback(cameraStateCallback: CameraStateCallback?)

    fun setCameraModule(cameraModule: CameraModule?)

    fun lockToPortrait(isChecked: Boolean)

    fun lockToLandscape(isChecked: Boolean)

    fun unlockOrientation()

    fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean)

    fun useFlash(use: Boolean)

    fun setOpticalZoomLevel(zoom: Float)

    fun setForceMaxSnappingSize(forceMaxSnappingSize: Boolean)

    var delayAfterFocusCompleteMs: Long
    val isFlashEnabled: Boolean

    fun setShutterSound(enabled: Boolean)

    fun startPreview()

    fun stopPreview()

    fun setPreviewMode(previewMode: PreviewMode?)

    fun takePicture(shouldAutoFocus: Boolean)

    /**
     * Same as the single-argument overload, but the flash choice is given per call.
     */
    fun takePicture(useFlash: Boolean, shouldAutoFocus: Boolean)

    fun autoFocus()

    fun setOpticalZoomRange(range: OpticalZoomRange?)

    fun lockMinFocusDistance(lock: Boolean)

    fun setPhysicalZoom(level: Float)

    fun restartPreview()

    fun continuousFocus()

    fun usePinchToZoom(enabled: Boolean)
}
