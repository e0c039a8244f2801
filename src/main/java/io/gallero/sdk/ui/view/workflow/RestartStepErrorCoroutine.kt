package io.gallero.sdk.ui.view.workflow

internal class RestartStepErrorCoroutine(private val model: WorkflowCameraViewModel) {

    /**
     * Logs errors raised while restarting the current step
     */
    suspend operator fun invoke(error: Throwable) {
        // Only logs; the error is neither rethrown nor shown to the user.
        model.logger.logException(error)
    }

}
