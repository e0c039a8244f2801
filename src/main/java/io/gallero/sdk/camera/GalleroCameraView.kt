/*
 * Wraps android.hardware.Camera in an inner engine. The base wrapper uses the engine as its camera
 * view, and the lifecycle owner drives it: on start it opens the chosen camera and starts the
 * preview, on stop it releases the camera. Flash, module, shutter sound and orientation lock are
 * kept in engine fields and read when the camera opens, a frame arrives or a picture is taken.
 * Preview frames pass through the frame handlers in the order they were added, until one returns
 * true. JPEG data goes to every picture callback, then to the capture callback.
 */
package io.gallero.sdk.camera

import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.gallero.sdk.ui.camera.GalleroCameraWrapper
import io.gallero.sdk.ui.camera.IGalleroCameraView
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK's camera view, on the device camera (android.hardware.Camera): it opens the camera when
 * resumed (onResume) and closes it when paused, hands each preview frame to the frame handlers in
 * order, and each taken picture (JPEG) to the picture callbacks.
 */
class GalleroCameraView(context: Context, attrs: AttributeSet) : GalleroCameraWrapper(context, attrs) {

    private val engine = CameraEngine()

    /**
     * Gives the engine to the base wrapper and puts its surface in this layout. If
     * customCameraLifecycleOwner is null here, nothing observes the engine, and the camera opens
     * only through startPreview.
     */
    init {
        galleroCameraView = engine
        addView(engine.surface)
        customCameraLifecycleOwner?.lifecycle?.addObserver(engine)
    }

    override fun setOpticalZoomLevel(zoom: Float) = engine.setOpticalZoomLevel(zoom)

    fun setAutoFocusSound(enabled: Boolean) {
        engine.autoFocusSound = enabled
    }

    /** The camera API a screen asks for; this view runs both on its one engine (android.hardware.Camera). */
    enum class CameraType { CAMERA_X, CWAC_CAMERA }

    var cameraType = CameraType.CWAC_CAMERA
        private set

    fun setCameraType(type: CameraType) {
        cameraType = type
    }

    /**
     * Holds the open Camera, its listeners and the settings kept across opens. The Camera is null
     * while stopped; then the methods that need it do nothing, or report failure in the case of
     * takePicture.
     */
    private inner class CameraEngine : IGalleroCameraView, DefaultLifecycleObserver, SurfaceHolder.Callback {
        val surface = SurfaceView(context).also { it.holder.addCallback(this) }
        private var camera: Camera? = null
        private var cameraModule = CameraModule.BACK
        /**
         * Copy-on-write lists: listeners can be added or removed while a frame or picture is being
         * handed out, because iteration runs over a snapshot.
         */
        private val frameHandlers = CopyOnWriteArrayList<FrameHandler>()
        private val pictureCallbacks = CopyOnWriteArrayList<PictureCallback>()
        private val takePictureCallbacks = CopyOnWriteArrayList<TakePictureCallback>()
        private val stateCallbacks = CopyOnWriteArrayList<CameraStateCallback>()
        private var openCallback: CameraOpenCallback? = null
        private var captureCallback: CaptureCallback? = null
        private var flash = false
        private var shutterSound = true
        /**
         * Degrees that replace the camera's own orientation while a lock is set: 90 for portrait,
         * 0 for landscape, null to use the camera info.
         */
        private var lockedOrientation: Int? = null
        var autoFocusSound = true
        override var delayAfterFocusCompleteMs: Long = 0

        override fun onStart(owner: LifecycleOwner) = startPreview()

        /**
         * The preview callback is cleared before stopping so no frame reaches the handlers from a
         * camera being released. Setting the field to null makes the next open() open the camera
         * again.
         */
        override fun onStop(owner: LifecycleOwner) {
            camera?.run { setPreviewCallback(null); stopPreview(); release() }
            camera = null
            stateCallbacks.forEach { it.onPause() }
        }

        /**
         * The camera can open before the surface exists, so it is attached here once the surface
         * is ready.
         */
        override fun surfaceCreated(holder: SurfaceHolder) {
            camera?.setPreviewDisplay(holder)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

        override fun surfaceDestroyed(holder: SurfaceHolder) = Unit

        /** Degrees that turn the camera's image upright on the display. */
        private fun orientation(): Int {
            // A lock takes priority over the sensor value: after lockToPortrait(true), every frame
            // and picture gets 90.
            lockedOrientation?.let { return it }
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(cameraId(), info)
            return info.orientation
        }

        private fun cameraId(): Int {
            val facing = if (cameraModule == CameraModule.FRONT) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
            val info = Camera.CameraInfo()
            // Uses the first camera facing the chosen way. If none does, for example FRONT on a
            // device with only a back camera, camera 0 is used.
            return (0 until Camera.getNumberOfCameras()).firstOrNull { Camera.getCameraInfo(it, info); info.facing == facing } ?: 0
        }

        private fun open(): Camera? {
            // An already open camera is returned as it is, so calling startPreview again neither
            // reopens it nor switches module.
            camera?.let { return it }
            // With no camera on the device, startPreview does nothing, and no open or state
            // callback fires.
            if (Camera.getNumberOfCameras() == 0) return null
            val opened = Camera.open(cameraId()) ?: return null
            camera = opened
            opened.setPreviewDisplay(surface.holder)
            // Runs for each preview frame. any() stops at the first handler that returns true, so
            // later handlers don't see that frame.
            opened.setPreviewCallback { data, cam ->
                val size = cam.parameters.previewSize
                val frame = FrameHandler.PreviewFrame(data, size.width, size.height, orientation())
                frameHandlers.any { it.handleFrame(frame) }
            }
            // A flash choice made while the camera was closed takes effect here.
            applyFlash()
            openCallback?.onCameraOpened()
            stateCallbacks.forEach { it.onResume() }
            return opened
        }

        private fun applyFlash() {
            val cam = camera ?: return
            val parameters = cam.parameters
            parameters.flashMode = if (flash) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
            cam.parameters = parameters
        }

        override fun startPreview() {
            open()?.startPreview()
        }

        override fun stopPreview() {
            camera?.stopPreview()
        }

        override fun restartPreview() {
            stopPreview()
            startPreview()
        }

        override fun takePicture(acquireFocus: Boolean) = takePicture(acquireFocus, false)

        override fun takePicture(acquireFocus: Boolean, isCapturedAutomatically: Boolean) {
            // Without an open camera the capture fails at once through the capture callback, and
            // no picture callback runs.
            val cam = camera ?: return captureCallback?.onCaptureCompleted(false) ?: Unit
            takePictureCallbacks.forEach { it.onTakePicture() }
            cam.enableShutterSound(shutterSound)
            // Only the JPEG callback is set. When no data comes, picture callbacks get an empty
            // array and the capture callback gets false.
            cam.takePicture(null, null) { data, _ ->
                val info = CaptureInfo(orientation(), isCapturedAutomatically)
                pictureCallbacks.forEach { it.onPictureTaken(data ?: ByteArray(0), info) }
                captureCallback?.onCaptureCompleted(data != null)
            }
        }

        override fun autoFocus() {
            camera?.autoFocus(null)
        }

        override fun continuousFocus() {
            val cam = camera ?: return
            val parameters = cam.parameters
            // A null list of focus modes counts as empty, so the focus mode stays unchanged.
            if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE in parameters.supportedFocusModes.orEmpty()) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                cam.parameters = parameters
            }
        }

        override fun useFlash(use: Boolean) {
            flash = use
            applyFlash()
        }

        override fun isFlashEnabled() = flash

        override fun setOpticalZoomLevel(zoom: Float) = setPhysicalZoom(zoom)

        override fun setPhysicalZoom(level: Float) {
            val cam = camera ?: return
            val parameters = cam.parameters
            if (parameters.isZoomSupported) {
                // A level from 0 to 1 is scaled to the camera's zoom steps and truncated: 0.55
                // with maxZoom 30 gives 16.5, so 16. Values outside 0..1 are clamped. With no open
                // camera the level is not kept.
                parameters.zoom = (level.coerceIn(0f, 1f) * parameters.maxZoom).toInt()
                cam.parameters = parameters
            }
        }

        override fun setCaptureCallback(listener: CaptureCallback?) {
            captureCallback = listener
        }

        override fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback) {
            openCallback = cameraOpenCallback
        }

        override fun addTakePictureCallback(takePictureCallback: TakePictureCallback) {
            takePictureCallbacks += takePictureCallback
        }

        override fun removeTakePictureCallback(takePictureCallback: TakePictureCallback) {
            takePictureCallbacks -= takePictureCallback
        }

        override fun addPictureCallback(pictureCallback: PictureCallback) {
            pictureCallbacks += pictureCallback
        }

        override fun removePictureCallback(pictureCallback: PictureCallback) {
            pictureCallbacks -= pictureCallback
        }

        override fun addFrameHandler(frameHandler: FrameHandler) {
            // A handler already in the list is skipped, so it can't run twice for one frame.
            if (frameHandler !in frameHandlers) frameHandlers += frameHandler
        }

        override fun removeFrameHandler(frameHandler: FrameHandler) {
            frameHandlers -= frameHandler
        }

        /**
         * Returns the first handler that is an instance of the class, subclasses included, or null
         * if none is attached.
         */
        override fun <T : FrameHandler> getAttachedFrameHandler(frameHandlerClass: Class<T>): T? =
            frameHandlers.firstOrNull { frameHandlerClass.isInstance(it) }?.let(frameHandlerClass::cast)

        override fun addCameraStateCallback(cameraStateCallback: CameraStateCallback) {
            stateCallbacks += cameraStateCallback
        }

        override fun removeCameraStateCallback(cameraStateCallback: CameraStateCallback) {
            stateCallbacks -= cameraStateCallback
        }

        override fun setCameraModule(cameraModule: CameraModule) {
            // An open camera isn't switched; open() uses this value after a stop.
            this.cameraModule = cameraModule
        }

        override fun lockToPortrait(isChecked: Boolean) {
            // Unchecking clears any lock, a landscape one included, because both locks share one
            // field.
            lockedOrientation = if (isChecked) 90 else null
        }

        override fun lockToLandscape(isChecked: Boolean) {
            lockedOrientation = if (isChecked) 0 else null
        }

        override fun unlockOrientation() {
            lockedOrientation = null
        }

        override fun setShutterSound(enabled: Boolean) {
            shutterSound = enabled
        }

        // Settings of the SDK's camera that this camera does not change.
        override fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) = Unit
        override fun setForceMaxSnappingSize(forceMaxSnappingSize: Boolean) = Unit
        override fun setForceMaxSnappingQuality(enabled: Boolean) = Unit
        override fun setSnappingAutoAdjustment(enabled: Boolean) = Unit
        override fun setPreviewMode(previewMode: CameraPreviewMode) = Unit
        override fun setPhysicalZoomRange(range: ZoomRange) = Unit
        override fun lockMinFocusDistance(lock: Boolean) = Unit
        override fun usePinchToZoom(enabled: Boolean) = Unit
    }
}
