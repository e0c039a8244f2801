package io.gallero.sdk.ui.view.workflow

import app.page.Page
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler
import kotlinx.coroutines.flow.Flow

/**
 * Holds the step and frame data from detection time, so the page saved later is paired with them.
 */
internal class SaveDetectionResultCoroutine(
    private val model: WorkflowCameraViewModel,
    private val step: WorkflowStep,
    private val data: WorkflowFrameHandler.DetectedFrameData
) {

    /**
     * Saves the detection result of the step together with the taken page
     */
    suspend operator fun invoke(page: Page): Flow<Unit> {
        return model.saveDetectionResult(step, data, page)
    }

}
