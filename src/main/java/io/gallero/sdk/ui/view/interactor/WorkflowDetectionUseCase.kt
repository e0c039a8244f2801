/*
 * Runs the scanner chosen for the current workflow step on a captured image, then validates the
 * scan result against that step. A valid result is emitted once. A validation error is thrown as
 * InvalidDetectionResult to whoever collects the flow.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.RectF
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowStepError
import io.gallero.sdk.ui.entity.workflow.WorkflowStepResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import io.gallero.sdk.camera.CaptureInfo

class WorkflowDetectionUseCase(private val workflowScannersFactory: WorkflowScannersFactory) {

    /**
     * Carries the step error so that collectors can inspect it. Its exception message is the
     * error's localized description.
     */
    class InvalidDetectionResult(val workflowStepError: WorkflowStepError) : RuntimeException(workflowStepError.localizedDescription)

    fun detect(currentStep: WorkflowStep, image: ByteArray, captureInfo: CaptureInfo, finderRectF: RectF?): Flow<WorkflowStepResult?> =
            flow {
                val result = workflowScannersFactory
                        .scannerForStep(currentStep)
                        .scanOnCapturedImage(image, captureInfo.imageOrientation, finderRectF)
                /**
                 * Validation runs before anything is emitted, so an invalid result never reaches
                 * the collector.
                 */
                val error = currentStep.workflowStepValidation(result)
                if (error != null) {
                    throw InvalidDetectionResult(error)
                } else {
                    emit(result)
                }
            }.take(1)
}
