/*
 * Exposes a camera view API on a FrameLayout by forwarding nearly every call to a wrapped
 * IGalleroCameraView held in galleroCameraView, which must be assigned before use. Most forwarders
 * first call ensureCameraView, so they throw IllegalStateException while no wrapped view is set.
 * getAttachedFrameHandler and delayAfterFocusCompleteMs skip that check and fall back to null or 0
 * instead. Camera start, stop and close go through customCameraLifecycleOwner, which init creates
 * and setLifecycleOwner discards, so after an external owner is supplied onResume, onPause and
 * onCloseCamera no longer reach the camera.
 */
package io.gallero.sdk.ui.camera

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import io.gallero.sdk.camera.CameraOpenCallback
import io.gallero.sdk.camera.CameraStateCallback
import io.gallero.sdk.camera.CaptureCallback
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.camera.TakePictureCallback

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.ZoomRange

/**
 * Frame layout that forwards the camera calls to the wrapped [IGalleroCameraView].
 */
abstract class GalleroCameraWrapper(context: Context, val attrs: AttributeSet) :
    FrameLayout(context, attrs), IGalleroCameraView {
    /**
     * Target of all forwarded calls; it is null until assigned, and every method guarded by
     * ensureCameraView fails while it stays null.
     */
    var galleroCameraView: IGalleroCameraView? = null
    /**
     * Created in init and set to null by setLifecycleOwner, after which the safe calls in
     * onResume, onPause and onCloseCamera do nothing.
     */
    var customCameraLifecycleOwner: CustomCameraLifecycleOwner? = null

    var externalLifecycleOwner: LifecycleOwner? = null

    init {
        customCameraLifecycleOwner = CustomCameraLifecycleOwner()
    }

    /**
     * Cannot be undone within this class: customCameraLifecycleOwner is never recreated once this
     * drops it.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        customCameraLifecycleOwner = null
        externalLifecycleOwner = lifecycleOwner
    }

    /**
     * Callback registration and removal are forwarded unchanged; the wrapper keeps no list of its
     * own, so callbacks added here live only in the wrapped view.
     */
    override fun addCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        ensureCameraView()
        galleroCameraView?.addCameraStateCallback(cameraStateCallback)
    }

    override fun addFrameHandler(frameHandler: FrameHandler) {
        ensureCameraView()
        galleroCameraView?.addFrameHandler(frameHandler)
    }

    override fun addPictureCallback(pictureCallback: PictureCallback) {
        ensureCameraView()
        galleroCameraView?.addPictureCallback(pictureCallback)
    }

    override fun addTakePictureCallback(cameraTakePictureCallback: TakePictureCallback) {
        ensureCameraView()
        galleroCameraView?.addTakePictureCallback(cameraTakePictureCallback)
    }

    override fun autoFocus() {
        ensureCameraView()
        galleroCameraView?.autoFocus()
    }

    override fun continuousFocus() {
        ensureCameraView()
        galleroCameraView?.continuousFocus()
    }

    /**
     * Unlike the other forwarders this skips ensureCameraView, so it returns null rather than
     * throwing while no wrapped view is set.
     */
    override fun <T : FrameHandler> getAttachedFrameHandler(clazz: Class<T>): T? {
        return galleroCameraView?.getAttachedFrameHandler(clazz)
    }

    /**
     * Also unchecked: it reads 0 and silently drops writes while galleroCameraView is null, so a
     * value set before the wrapped view is assigned is lost.
     */
    override var delayAfterFocusCompleteMs: Long
        get() = galleroCameraView?.delayAfterFocusCompleteMs ?: 0L
        set(value) {
            galleroCameraView?.delayAfterFocusCompleteMs = value
        }

    override fun isFlashEnabled(): Boolean {
        ensureCameraView()
        return galleroCameraView?.isFlashEnabled() ?: false
    }

    override fun lockMinFocusDistance(lock: Boolean) {
        ensureCameraView()
        galleroCameraView?.lockMinFocusDistance(lock)
    }

    override fun lockToLandscape(lockPicture: Boolean) {
        ensureCameraView()
        galleroCameraView?.lockToLandscape(lockPicture)
    }

    override fun lockToPortrait(lockPicture: Boolean) {
        ensureCameraView()
        galleroCameraView?.lockToPortrait(lockPicture)
    }

    /**
     * Requires a wrapped view even though only the lifecycle owner is used, so calling it before
     * galleroCameraView is set throws.
     */
    fun onCloseCamera() {
        ensureCameraView()
        customCameraLifecycleOwner?.destroyCamera()
    }

    /**
     * The camera is closed before the view is detached. Detaching before a wrapped view is set
     * skips closing the camera.
     */
    public override fun onDetachedFromWindow() {
        if (galleroCameraView != null) {
            onCloseCamera()
        }
        super.onDetachedFromWindow()
    }

    /**
     * Stops the camera through the internal lifecycle owner; as with onResume, the wrapped-view
     * check runs first and throws when none is set.
     */
    fun onPause() {
        ensureCameraView()
        customCameraLifecycleOwner?.stopCamera()
    }

    fun onResume() {
        ensureCameraView()
        customCameraLifecycleOwner?.startCamera()
    }

    override fun removeCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        ensureCameraView()
        galleroCameraView?.removeCameraStateCallback(cameraStateCallback)
    }

    override fun removeFrameHandler(frameHandler: FrameHandler) {
        ensureCameraView()
        galleroCameraView?.removeFrameHandler(frameHandler)
    }

    override fun removePictureCallback(pictureCallback: PictureCallback) {
        ensureCameraView()
        galleroCameraView?.removePictureCallback(pictureCallback)
    }

    override fun removeTakePictureCallback(cameraTakePictureCallback: TakePictureCallback) {
        ensureCameraView()
        galleroCameraView?.removeTakePictureCallback(cameraTakePictureCallback)
    }

    override fun restartPreview() {
        ensureCameraView()
        galleroCameraView?.restartPreview()
    }

    override fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) {
        ensureCameraView()
        galleroCameraView?.setAutoFocusOnTouch(autoFocusOnTouch)
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        ensureCameraView()
        galleroCameraView?.setCameraModule(cameraModule)
    }

    override fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback) {
        ensureCameraView()
        galleroCameraView?.setCameraOpenCallback(cameraOpenCallback)
    }

    override fun setCaptureCallback(captureCallback: CaptureCallback?) {
        ensureCameraView()
        galleroCameraView?.setCaptureCallback(captureCallback)
    }

    override fun setForceMaxSnappingQuality(enabled: Boolean) {
        ensureCameraView()
        galleroCameraView?.setForceMaxSnappingQuality(enabled)
    }

    override fun setForceMaxSnappingSize(enabled: Boolean) {
        ensureCameraView()
        galleroCameraView?.setForceMaxSnappingSize(enabled)
    }

    /**
     * Named arguments must be zoomRatio through this class but zoomLevel through
     * IGalleroCameraView.
     */
    override fun setPhysicalZoom(zoomRatio: Float) {
        ensureCameraView()
        galleroCameraView?.setPhysicalZoom(zoomRatio)
    }

    override fun setPhysicalZoomRange(zoomRange: ZoomRange) {
        ensureCameraView()
        galleroCameraView?.setPhysicalZoomRange(zoomRange)
    }

    override fun setPreviewMode(mode: CameraPreviewMode) {
        ensureCameraView()
        galleroCameraView?.setPreviewMode(mode)
    }

    override fun setShutterSound(value: Boolean) {
        ensureCameraView()
        galleroCameraView?.setShutterSound(value)
    }

    override fun setSnappingAutoAdjustment(enabled: Boolean) {
        ensureCameraView()
        galleroCameraView?.setSnappingAutoAdjustment(enabled)
    }

    override fun startPreview() {
        ensureCameraView()
        galleroCameraView?.startPreview()
    }

    override fun stopPreview() {
        ensureCameraView()
        galleroCameraView?.stopPreview()
    }

    override fun takePicture(acquireFocus: Boolean) {
        ensureCameraView()
        galleroCameraView?.takePicture(acquireFocus)
    }

    /**
     * Both takePicture overloads forward their flags unchanged; the wrapper adds no focus or
     * automatic-capture handling of its own.
     */
    override fun takePicture(acquireFocus: Boolean, isCapturedAutomatically: Boolean) {
        ensureCameraView()
        galleroCameraView?.takePicture(acquireFocus, isCapturedAutomatically)
    }

    override fun unlockOrientation() {
        ensureCameraView()
        galleroCameraView?.unlockOrientation()
    }

    override fun useFlash(useFlash: Boolean) {
        ensureCameraView()
        galleroCameraView?.useFlash(useFlash)
    }

    override fun usePinchToZoom(usePinchToZoom: Boolean) {
        ensureCameraView()
        galleroCameraView?.usePinchToZoom(usePinchToZoom)
    }

    /**
     * checkNotNull throws IllegalStateException with this message when the wrapped view is null
     * and returns normally otherwise; callers still use safe calls afterwards.
     */
    fun ensureCameraView() {
        checkNotNull(galleroCameraView) { "CameraView is not set" }
    }
}
