/*
 * Turns contour detection results into auto-snap attempts. On construction it registers a listener
 * with a ContourDetectorFrameHandler. For each successful detection received while the filter is
 * resumed, it passes the frame's status and polygon to trySnap. Both factories add the frame
 * handler to the camera view and pass true, so detach removes the listener and also removes the
 * handler from the view.
 */
package app.scan.contour

import android.view.View
import app.scan.contour.ContourDetectorFrameHandler.DetectedFrame
import app.scan.contour.ContourDetectorFrameHandler.FrameResultListener
import detection.PolygonDetectionFilter
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.camera.ContourResult

class AutoSnapHandler private constructor(
    private val cameraView: IGalleroCameraView,
    private val frameHandler: ContourDetectorFrameHandler,
    private val needDetachFromView: Boolean
) :
    PolygonDetectionFilter(cameraView) {
    private val frameListener: FrameResultListener =
        FrameResultListener { result: ContourResult<DetectedFrame, SdkLicenseError> ->
            this.handleResult(
                result
            )
        }

    init {
        frameHandler.addListener(this.frameListener)
    }

    override fun detach() {
        frameHandler.removeListener(this.frameListener)
        if (needDetachFromView) {
            cameraView.removeFrameHandler(frameHandler)
        }
    }

    /**
     * Failure results, such as license errors, are ignored. It always returns false, so this
     * listener never makes notifyListeners report that processing should stop.
     */
    fun handleResult(result: ContourResult<DetectedFrame, SdkLicenseError>): Boolean {
        if (result is ContourResult.DetectionSuccess<*, *>) {
            val frame = result.value as DetectedFrame
            if (isResumed.get()) {
                trySnap(PolygonDetectionFilter.Param(frame.detectionStatus, frame.getPolygon()))
            }
        }

        return false
    }

    companion object {
        fun attach(
            cameraView: IGalleroCameraView,
            frameHandler: ContourDetectorFrameHandler
        ): AutoSnapHandler {
            cameraView.addFrameHandler(frameHandler)
            return AutoSnapHandler(cameraView, frameHandler, true)
        }

        fun attachDetector(
            cameraView: IGalleroCameraView,
            contourDetector: ContourDetector
        ): AutoSnapHandler {
            // Reuses a ContourDetectorFrameHandler already attached to the view. Only when none
            // exists is a new one built, and that step requires cameraView to be a View.
            var frameHandler =
                cameraView.getAttachedFrameHandler<ContourDetectorFrameHandler>(
                    ContourDetectorFrameHandler::class.java
                )
            if (frameHandler == null) {
                frameHandler = ContourDetectorFrameHandler(
                    (cameraView as View).getContext(),
                    contourDetector
                )
            }
            cameraView.addFrameHandler(frameHandler)
            return AutoSnapHandler(cameraView, frameHandler, true)
        }
    }
}
