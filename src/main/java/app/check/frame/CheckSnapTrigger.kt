/*
 * Takes a picture automatically once the check frame handler reports a successful recognition.
 * Construction sets up shake detection, its sensitivity and no forced autofocus, then registers a
 * listener on the handler. detach unregisters it and, only when needDetachFromView is true, also
 * removes the handler from the camera view.
 */
package app.check.frame

import autosnap.BaseAutoSnapper
import io.gallero.sdk.camera.ContourResult
import check.CheckRecognizerResult
import io.gallero.check.model.CheckRecognizerStatus
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * This trigger is used to snap a picture when a check document is found.
 */
class CheckSnapTrigger(
    cameraView: IGalleroCameraView,
    private val checkFrameHandler: CheckFrameHandler,
    private val needDetachFromView: Boolean
) : BaseAutoSnapper<CheckSnapTrigger.Param>(cameraView) {

    private val cameraView: IGalleroCameraView = cameraView

    private val resultListener: CheckFrameHandler.CheckResultListener =
        CheckFrameHandler.CheckResultListener { contourResult -> this.onRecognitionResult(contourResult) }

    /**
     * A false status resets the predicates and refuses the snap; onRecognitionResult only ever
     * builds a Param with true.
     */
    override fun runPredicates(param: Param): Boolean {
        if (param.status) {
            return super.runPredicates(param)
        }
        resetPredicates()
        return false
    }

    init {
        // Enable the shake detection predicate for the auto-snapping behaviour:
        setShakeDetectionEnabled(true)
        // Set the sensitivity of the shake detection predicate:
        setSensitivity(1.0f)
        // Disable the forced autofocus before taking a picture:
        setForceAutofocusBeforeSnap(/* enable */ false)

        checkFrameHandler.addListener(resultListener)
    }

    /**
     * Always returns false, so this listener never makes dispatchResult report a frame as handled;
     * Failure results are ignored.
     */
    fun onRecognitionResult(result: ContourResult<CheckRecognizerResult, LicenseException>): Boolean {
        if (result is ContourResult.DetectionSuccess<*, *>) {
            val checkResult: CheckRecognizerResult =
                (result as ContourResult.DetectionSuccess<*, *>).value as CheckRecognizerResult
            // A snap is tried only while resumed and with status SUCCESS, so the Param passed on
            // is always true.
            if (isResumed.get() && checkResult.status === CheckRecognizerStatus.SUCCESS) {
                trySnap(Param(checkResult.status === CheckRecognizerStatus.SUCCESS))
            }
        }
        return false
    }

    override fun detach() {
        checkFrameHandler.removeListener(resultListener)

        if (needDetachFromView) {
            cameraView.removeFrameHandler(checkFrameHandler)
        }
    }

    data class Param(val status: Boolean)

    companion object {
        fun attach(
            cameraView: IGalleroCameraView,
            frameHandler: CheckFrameHandler
        ): CheckSnapTrigger {

            // Adds the handler to the view directly, and the trigger is built with
            // needDetachFromView true so that detach removes it again.
            cameraView.addFrameHandler(frameHandler)

            return CheckSnapTrigger(
                cameraView, frameHandler,
                true
            )
        }
    }
}
