/*
 * Runs check-document recognition on each camera preview frame and reports the outcome to
 * registered listeners. handleFrame gives up when enabled is false. It then checks the Check
 * license and, on failure, dispatches a Failure holding the license status message. Otherwise it
 * asks the FrameCheckRecognizer for a result and dispatches a DetectionSuccess for any non-null
 * one. The listener set has its own lock while handleFrame is synchronized on the handler, and
 * attach reuses a CheckFrameHandler already attached to the camera view before creating one.
 */
package app.check.frame

import android.graphics.Rect
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.ResultHandler
import check.CheckRecognizerResult
import license.LicenseFeature
import io.gallero.sap.SapManager
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import licensing.LicenseManager
import logging.LoggerFactory

/**
 * Frame data handler, which processes the frame data to recognize check documents on it.
 */
class CheckFrameHandler(checkRecognizer: FrameCheckRecognizer) :
    FrameHandler {

    private val checkRecognizer: FrameCheckRecognizer

    /** Whether the original image is returned together with a successful check recognition result  */
    var returnImageOnSuccess = false

    /**
     * Generic check document handler interface to manage the result processing flows.
     */
    fun interface CheckResultListener : ResultHandler<CheckRecognizerResult, LicenseException>

    /**
     * Insertion-ordered, so listeners are called in the order they were added, and adding the same
     * listener twice still calls it once per result.
     */
    private val resultListeners: MutableSet<CheckResultListener>

    private val sapManager: SapManager
    private val logger: Logger

    /**
     * When false, handleFrame returns false at once, skipping both the license check and
     * recognition.
     */
    var enabled: Boolean

    /**
     * Every listener is called even after one returns true, because Boolean `or` does not
     * short-circuit; the result is true if any listener returned true, and false when there are
     * none.
     */
    fun dispatchResult(result: ContourResult<CheckRecognizerResult, LicenseException>): Boolean {
        var ret: Boolean = false
        synchronized(resultListeners) {
            for (listener in resultListeners) {
                ret = ret or listener.handle(result)
            }
        }
        return ret
    }

    /**
     * Adds a listener on the check document recognition results.
     */
    fun addListener(handler: CheckResultListener) {
        synchronized(resultListeners) {
            resultListeners.add(handler)
        }
    }

    /**
     * Removes a check document result listener.
     */
    fun removeListener(handler: CheckResultListener) {
        synchronized(resultListeners) {
            resultListeners.remove(handler)
        }
    }

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
        logger.d("CheckFrameHandler", "handleFrame")
        if (!enabled) {
            return false
        }

        if (!sapManager.checkLicenseStatus(LicenseFeature.Check)) {
            dispatchResult(
                ContourResult.Failure(
                    LicenseException(
                        sapManager.licenseStatus.statusMessage
                    )
                )
            )
            // The frame is reported as unhandled even if a listener handled the failure, since
            // dispatchResult's return value is ignored here.
            return false
        }

        // Fall back to the whole frame when there is no finder or nothing was recognized inside it
        val finderRect: Rect? = previewFrame.finderRect
        val checkResult: CheckRecognizerResult? = (if (finderRect != null) {
            checkRecognizer.recognizeWithFinderRect(
                previewFrame.data,
                previewFrame.width,
                previewFrame.height,
                previewFrame.orientation,
                finderRect,
                returnImageOnSuccess
            )
        } else {
            null
        }) ?: checkRecognizer.recognize(
            previewFrame.data, previewFrame.width, previewFrame.height,
            previewFrame.orientation, returnImageOnSuccess
        )

        // A null from both recognizer calls dispatches nothing and reports the frame as not
        // handled.
        if (checkResult != null) {
            return dispatchResult(ContourResult.DetectionSuccess(checkResult))
        }
        return false
    }

    companion object {
        fun attach(
            cameraView: IGalleroCameraView,
            checkRecognizer: FrameCheckRecognizer
        ): CheckFrameHandler {
            // If the view already holds a CheckFrameHandler, the given checkRecognizer is not
            // used, and addFrameHandler is still called with the existing handler.
            val frameHandler: CheckFrameHandler =
                cameraView.getAttachedFrameHandler(CheckFrameHandler::class.java)
                    ?: CheckFrameHandler(checkRecognizer)
            cameraView.addFrameHandler(frameHandler)

            return frameHandler
        }
    }

    init {
        this.resultListeners = LinkedHashSet<CheckResultListener>()
        this.enabled = true

        this.sapManager = LicenseManager.getSapManager()
        this.logger = LoggerFactory.getLogger()

        this.checkRecognizer = checkRecognizer
    }
}
