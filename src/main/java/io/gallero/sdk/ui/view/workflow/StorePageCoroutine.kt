/*
 * Records the current step's result in the steps cache, then saves the captured image bytes as a
 * page through the view model's save use case and returns that flow. The current step must be set
 * before it is invoked.
 */
package io.gallero.sdk.ui.view.workflow

import android.graphics.RectF
import app.page.Page
import io.gallero.sdk.ui.entity.workflow.WorkflowStepResult
import kotlinx.coroutines.flow.Flow
import io.gallero.sdk.camera.CaptureInfo

internal class StorePageCoroutine(
    private val model: WorkflowCameraViewModel,
    private val bytes: ByteArray,
    private val captureInfo: CaptureInfo
) {

    /**
     * Keeps the result of the current step and saves the taken picture
     */
    suspend operator fun invoke(result: WorkflowStepResult?): Flow<Page> {
        if (result != null) {
            // When the cache already holds a result for the current step, its pages carry over
            // into the new result, so replacing the map entry keeps them.
            model.stepsCache.currentStepResult?.let {
                result.capturedPage = it.capturedPage
                result.videoFramePage = it.videoFramePage
            }
            model.stepsCache.stepResults[model.stepsCache.currentStep!!] = result
        }

        val frameData = model.stepsCache.currentStepFrameData

        // Without frame data the rect of interest covers the whole normalized frame, 0 to 1 on
        // both axes.
        return model.saveTakenPictureUseCase
            .saveTakenPicture(
                image = bytes,
                captureInfo = captureInfo,
                imageScale = model.imageScale,
                requiredAspectRatios = model.stepsCache.currentStep!!.requiredAspectRatios,
                rectOfInterest = frameData?.rectOfInterest ?: RectF(0f, 0f, 1f, 1f),
                documentImageSizeLimit = model.documentImageSizeLimit
            )
    }

}
