package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.utils.CommonNavigationEvent

internal class CancelNavigationErrorCoroutine(private val model: WorkflowCameraViewModel) {

    /**
     * Logs the error, removes cached pages if requested
     * and navigates back with a cancel event
     */
    suspend operator fun invoke(error: Throwable) {
        model.logger.logException(error)
        // Cached pages are removed only when cleanupOnCancel is set; otherwise they are kept on
        // cancel.
        if (model.cleanupOnCancel) {
            model.removeCachedPages()
        }
        model.navigate(CommonNavigationEvent.Cancel)
    }

}
