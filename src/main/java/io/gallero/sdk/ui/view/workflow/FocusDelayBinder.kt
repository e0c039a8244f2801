/*
 * Each call copies the Long under params.key from the fragment's camera configuration into the
 * camera container's delayAfterFocusCompleteMs.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.workflow.databinding.WorkflowCameraViewsBinding as WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

class FocusDelayBinder(
    private val views: WorkflowCameraViews,
    private val fragment: WorkflowCameraFragment,
    private val params: WorkflowScannerConfigurationParams
) : (Any) -> Unit {

    override fun invoke(i: Any) {
        // The entry must be a boxed Long; an Int such as 500 fails this cast even though it fits,
        // because Kotlin casts never widen numbers.
        views.cameraContainer.delayAfterFocusCompleteMs = fragment.cameraConfiguration[params.key] as Long
    }
}
