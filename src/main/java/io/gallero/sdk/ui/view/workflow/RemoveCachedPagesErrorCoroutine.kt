package io.gallero.sdk.ui.view.workflow

internal class RemoveCachedPagesErrorCoroutine(
    private val model: WorkflowCameraViewModel
) {

    /**
     * When removing cached pages failed,
     * just log the error
     */
    suspend operator fun invoke(error: Throwable) {
        // The failure is only logged; nothing is retried or rethrown.
        model.logger.logException(error)
    }

}
