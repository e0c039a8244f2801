/*
 * Decides when the camera takes a picture by itself. Each frame given to onFrameAvailable is
 * checked against the motion detector and the zoom controller. When both are ready and nothing is
 * pending, a task is posted to the main looper, and that task takes the picture unless the
 * listener takes over. Callbacks registered on the camera view in init clear the pending state
 * after a picture. Pausing cancels the queued task and stops motion detection.
 */
package io.gallero.sdk.camera.autosnapping

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import camera.CameraStateCallback
import camera.PictureCallback
import camera.TakePictureCallback
import motion.MotionDetector
import io.gallero.sdk.ui.camera.IGalleroCameraView
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseAutoSnappingController constructor(protected val cameraView: IGalleroCameraView) {

    var useFlash: Boolean = false
    protected val handler = Handler(Looper.getMainLooper())
    /**
     * Guards against queuing more than one auto-snap task. It is cleared when a picture completes,
     * on pause, on cancel, or when the task finds auto-snapping disabled.
     */
    protected val captureScheduled = AtomicBoolean(false)
    private val context: Context = (cameraView as View).context
    /**
     * The detector is given cancelAutoSnap as its callback.
     */
    private val motionDetector = MotionDetector(context) { cancelAutoSnap() }
    private val zoomController = DocumentListAction()

    private val detectors: List<AutoSnapDetector> = listOf(
        motionDetector,
        zoomController
    )
    protected val cameraActive = AtomicBoolean(false)
    private var listener: BlobContext = BlobContext.defaultListener()

    /** The current auto-snapping configuration. */
    open var config: AutoSnappingConfig = AutoSnappingConfig.defaultConfig()
        set(value) {
            zoomController.applyConfig(value)
            field = value
        }

    /** Whether auto-snapping is currently enabled. Default: true */
    var enabled: Boolean = true

    private val autoSnapTask = Runnable { triggerAutoSnap() }

    private val cameraStateListener = object: CameraStateCallback {
        override fun onResume() {
            cameraActive.set(true)
            motionDetector.start()
        }

        override fun onPause() {
            cameraActive.set(false)
            handler.removeCallbacks(autoSnapTask)
            captureScheduled.set(false)
            motionDetector.stop()
        }
    }

    private val takePictureListener = TakePictureCallback {
        // removeCallbacksAndMessages(null) drops every pending runnable on this handler, including
        // a queued autoSnapTask.
        handler.removeCallbacksAndMessages(null)
        captureScheduled.set(false)
        onAutoSnapDone()
    }

    private val pictureListener = PictureCallback { _, _ ->
        handler.removeCallbacksAndMessages(null)
        captureScheduled.set(false)
        onAutoSnapDone()
    }

    /**
     * Called after a picture was taken.
     */
    protected open fun onAutoSnapDone() {
        // Reset the zoom controller
        zoomController.reset()
    }

    init {
        cameraView.addPictureCallback(pictureListener)
        cameraView.addCameraStateCallback(cameraStateListener)
        cameraView.addTakePictureCallback(takePictureListener)
    }

    protected open fun canAutoSnap(data: Any): Boolean {
        // check the zoom controller only when the motion detector is ready
        return if (motionDetector.isReady()) {
            zoomController.isReady()
        } else {
            zoomController.reset()
            false
        }
    }

    fun cancelAutoSnap() {
        // There is nothing to cancel unless the camera is running and a capture is queued. In that
        // case, focus is switched back to continuous mode.
        if (cameraActive.get() && captureScheduled.get()) {
            cameraView.continuousFocus()
            handler.removeCallbacksAndMessages(null)
            captureScheduled.set(false)
        }
    }

    private fun triggerAutoSnap() {
        if (enabled) {
            // If the listener returns true, it takes over the capture and no picture is taken
            // here.
            if (!listener.onAutoSnapping()) {
                cameraView.takePicture(useFlash, true)
            }
        } else {
            captureScheduled.set(false)
        }
    }

    fun setAutoSnappingListener(listener: BlobContext?) {
        this.listener = listener ?: BlobContext.defaultListener()
    }

    fun setMotionDetectionEnabled(enabled: Boolean) {
        motionDetector.setEnabled(enabled)
    }

    fun setZoom(zoom: Float) {
        zoomController.setZoom(zoom)
    }

    open fun onFrameAvailable(data: Any) {
        // canAutoSnap is checked last, so the detectors are queried only when a capture could
        // actually be scheduled.
        if (enabled && !captureScheduled.get() && canAutoSnap(data)) {
            captureScheduled.set(true)
            handler.post(autoSnapTask)
        }
    }

    companion object
}
