/*
 * Declares what a camera view offers. It registers callbacks and frame handlers, and it configures
 * orientation locking, focus, flash, zoom, shutter sound and snapping options. It also controls
 * the preview and picture taking. Most callback and frame handler members come as add/remove
 * pairs, which allow several listeners of one kind.
 */
package io.gallero.sdk.ui.camera

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraOpenCallback
import io.gallero.sdk.camera.CameraStateCallback
import io.gallero.sdk.camera.CaptureCallback
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.TakePictureCallback

interface IGalleroCameraView {
    /**
     * Takes a single nullable listener instead of an add/remove pair, so null is accepted.
     */
    fun setCaptureCallback(listener: CaptureCallback?)

    fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback)

    fun addTakePictureCallback(takePictureCallback: TakePictureCallback)

    fun removeTakePictureCallback(takePictureCallback: TakePictureCallback)

    fun addPictureCallback(pictureCallback: PictureCallback)

    fun removePictureCallback(pictureCallback: PictureCallback)

    fun addFrameHandler(frameHandler: FrameHandler)

    fun removeFrameHandler(frameHandler: FrameHandler)

    /**
     * The class token fixes the return type to the concrete handler type, and the result is
     * nullable.
     */
    fun <T : FrameHandler> getAttachedFrameHandler(frameHandlerClass: Class<T>): T?

    fun addCameraStateCallback(cameraStateCallback: CameraStateCallback)

    fun removeCameraStateCallback(cameraStateCallback: CameraStateCallback)

    fun setCameraModule(cameraModule: CameraModule)

    fun lockToPortrait(isChecked: Boolean)

    fun lockToLandscape(isChecked: Boolean)

    fun unlockOrientation()

    fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean)

    fun useFlash(use: Boolean)

    fun setOpticalZoomLevel(zoom: Float)

    fun setForceMaxSnappingSize(forceMaxSnappingSize: Boolean)

    fun setForceMaxSnappingQuality(enabled: Boolean)

    fun setSnappingAutoAdjustment(enabled: Boolean)

    /**
     * This is a mutable property, so an implementation must provide both a getter and a setter.
     */
    var delayAfterFocusCompleteMs: Long
    fun isFlashEnabled(): Boolean

    fun setShutterSound(enabled: Boolean)

    fun startPreview()

    fun stopPreview()

    fun setPreviewMode(previewMode: CameraPreviewMode)

    fun takePicture(shouldAutoFocus: Boolean)

    /**
     * This overload also takes a per-call flash choice, in addition to the auto-focus flag of the
     * one above.
     */
    fun takePicture(useFlash: Boolean, shouldAutoFocus: Boolean)

    fun autoFocus()

    fun setPhysicalZoomRange(range: ZoomRange)

    fun lockMinFocusDistance(lock: Boolean)

    fun setPhysicalZoom(level: Float)

    fun restartPreview()

    fun continuousFocus()

    fun usePinchToZoom(enabled: Boolean)
}
