package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.entity.workflow.WorkflowStepError
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase

internal class StorePageErrorCoroutine(private val model: WorkflowCameraViewModel) {

    /**
     * Shows the step error for an invalid detection result,
     * then restarts the current step and logs the error
     */
    suspend operator fun invoke(error: Throwable) {
        if (error is WorkflowDetectionUseCase.InvalidDetectionResult) {
            model.errorProcessing.value = true
            if (error.workflowStepError.showMode == WorkflowStepError.ShowMode.TOAST) {
                // Only toast errors clear errorProcessing after a delay; other show modes leave it
                // true here.
                model.disableErrorProcessingWithDelay()
            }
            model.workflowStepError.emit(error.workflowStepError)
        }
        // The step is restarted for every error, not only for invalid detection results.
        model.restartCurrentStep()
        model.logger.logException(error)
    }

}
