/*
 * Turns workflow frame results into automatic snaps. On construction the controller registers the
 * workflow frame handler with the camera view and subscribes its own result handler to it. Each
 * analysed frame then reaches handleResult, which passes the detection status and polygon to the
 * base filter's trySnap. detach unsubscribes that result handler.
 */
package io.gallero.sdk.ui.view.workflow.camera

import detection.PolygonDetectionFilter
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Handles snapping from [detection.PolygonDetectionFilter] base and
 * [WorkflowFrameHandler] events feed.
 */
class WorkflowAutoSnappingController(
    cameraView: IGalleroCameraView,
    private val workflowFrameHandler: WorkflowFrameHandler
) : PolygonDetectionFilter(cameraView) {

    /**
     * Held in a field so the same instance goes to both addResultHandler and removeResultHandler,
     * because removal from the handler set matches this exact object.
     */
    private val resultHandler = object : WorkflowFrameHandler.ResultHandler {
        override fun handle(result: ContourResult<WorkflowFrameHandler.DetectedFrameData, LicenseException>) =
            handleResult(result)
    }

    init {
        cameraView.addFrameHandler(workflowFrameHandler)
        workflowFrameHandler.addResultHandler(resultHandler)
    }

    // Always reports the result as not consumed; only triggers a snap when the step wants a captured page.
    private fun handleResult(result: ContourResult<WorkflowFrameHandler.DetectedFrameData, LicenseException>): Boolean {
        when (result) {
            is ContourResult.DetectionSuccess -> {
                val data = result.value

                // Frames that arrive while isResumed is false are ignored, and a missing step
                // result ends handling early with false.
                if (isResumed.get()) {
                    (data.workflowStepResult ?: return false).let { workflowStepResult ->
                        if (workflowStepResult.step.wantsCapturedPage) {
                            trySnap(Param(data.detectionStatus, data.polygon))
                        }
                    }
                }
            }
            else -> {}
        }
        return false
    }

    override fun detach() {
        workflowFrameHandler.removeResultHandler(resultHandler)
    }

    companion object {
        fun attach(cameraView: IGalleroCameraView, workflowFrameHandler: WorkflowFrameHandler) =
            WorkflowAutoSnappingController(cameraView, workflowFrameHandler)
    }
}
