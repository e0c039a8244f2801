/*
 * A finder overlay whose handler passes the frame data of each successful workflow contour
 * detection to handleDetectionResult and ignores other results.
 */
package io.gallero.sdk.ui.view.workflow

import android.content.Context
import android.util.AttributeSet
import io.gallero.sdk.ui.camera.AdaptiveFinderOverlayView
import io.gallero.sdk.ui.camera.toFinderAspectRatios
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler
import io.gallero.sdk.camera.ContourResult

open class WorkflowFinderOverlayView(context: Context, attr: AttributeSet?) :
    AdaptiveFinderOverlayView(context, attr) {
    val workflowResultHandler = WorkflowFrameHandler.ResultHandler { result ->
        if (result is ContourResult.DetectionSuccess) {
            // Successful results reaching this handler must carry DetectedFrameData, or the cast
            // throws ClassCastException.
            val data = result.value as WorkflowFrameHandler.DetectedFrameData
            this.handleDetectionResult(
                requiredAspectRatios = data.requiredAspectRatios.toFinderAspectRatios(),
                detectionStatus = data.detectionStatus,
                imageWidth = data.frameWidth,
                imageHeight = data.frameHeight,
                previewFrameRotation = data.frameOrientation,
                polygon = data.polygon
            )
        }
        // The handler returns false for every result, successful or not.
        false
    }
}
