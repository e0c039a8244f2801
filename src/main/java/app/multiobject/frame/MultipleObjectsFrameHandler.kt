/*
 * Detects multiple document-like polygons on each camera preview frame and reports them to
 * registered listeners. handleFrame stops when enabled is false and dispatches a Failure with the
 * license status message when the MultipleObjectsDetection license check fails. Otherwise it runs
 * detectOnNV21 and dispatches a DetectionSuccess carrying the polygons with the frame's
 * orientation, width and height. That success goes out for every licensed, enabled frame, even
 * when the polygon list is empty. Listener access is locked on the set while handleFrame is
 * synchronized on the handler, and attach reuses a handler already attached to the view.
 */
package app.multiobject.frame

import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.ResultHandler
import license.LicenseFeature
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.multipleobjectsscanner.model.Polygon
import io.gallero.sap.SapManager
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import licensing.LicenseManager
import logging.LoggerFactory

/**
 * Frame handler for detection of multiple document-like objects on frames.
 */
open class MultipleObjectsFrameHandler(detector: MultipleObjectsDetector) :
    FrameHandler {

    private val detector: MultipleObjectsDetector

    /** Wrapped Multiple-Objects Detection results.  */
    class DetectionResult(
        val frameOrientation: Int,
        val frameWidth: Int,
        val frameHeight: Int,
        val detectedPolygons: List<Polygon>
    )

    /**
     * Generic multiple objects detection result handler interface to manage the result processing flows.
     */
    interface DetectionListener :
        ResultHandler<DetectionResult, LicenseException>

    private val listeners: LinkedHashSet<DetectionListener>

    private val sapManager: SapManager
    private val logger: Logger

    /**
     * When false, handleFrame returns false before the license check or detection runs.
     */
    var enabled: Boolean

    /**
     * All listeners are called because Boolean `or` does not short-circuit; the result is true if
     * any listener returned true, and false when there are none.
     */
    fun dispatchResult(result: ContourResult<DetectionResult, LicenseException>): Boolean {
        var ret: Boolean = false
        synchronized(listeners) {
            for (listener in listeners) {
                ret = ret or listener.handle(result)
            }
        }
        return ret
    }

    /**
     * Adds a listener on the multiple objects detection results.
     */
    fun addListener(listener: DetectionListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
        logger.d("MultipleObjectsFrameHandler", "handleFrame")
        if (!enabled) {
            return false
        }

        if (!sapManager.checkLicenseStatus(LicenseFeature.MultipleObjectsDetection)) {
            dispatchResult(
                ContourResult.Failure(
                    LicenseException(
                        sapManager.licenseStatus.statusMessage
                    )
                )
            )
            // Returns false whatever the listeners return for the failure.
            return false
        }

        // call the detector to detect multiple objects on NV21 data:
        val polygons: List<Polygon> = detector.detectOnNV21(
            previewFrame.data,
            previewFrame.width,
            previewFrame.height,
            previewFrame.orientation
        )

        // The frame counts as handled only if some listener returns true for this result.
        return dispatchResult(
            ContourResult.DetectionSuccess(
                DetectionResult(
                    previewFrame.orientation,
                    previewFrame.width,
                    previewFrame.height,
                    polygons
                )
            )
        )
    }

    companion object {
        fun attach(
            cameraView: IGalleroCameraView,
            multipleObjectsDetector: MultipleObjectsDetector
        ): MultipleObjectsFrameHandler {
            // An already attached handler wins, so the given detector is then unused;
            // addFrameHandler is called either way.
            val frameHandler: MultipleObjectsFrameHandler =
                cameraView.getAttachedFrameHandler(MultipleObjectsFrameHandler::class.java)
                    ?: MultipleObjectsFrameHandler(multipleObjectsDetector)
            cameraView.addFrameHandler(frameHandler)

            return frameHandler
        }
    }

    init {
        this.listeners =
            LinkedHashSet<DetectionListener>()
        this.enabled = true

        this.sapManager = LicenseManager.getSapManager()
        this.logger = LoggerFactory.getLogger()

        this.detector = detector
    }
}
