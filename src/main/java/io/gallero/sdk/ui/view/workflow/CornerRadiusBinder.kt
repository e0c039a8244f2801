/*
 * Each call reads the Int under params.key from the fragment's camera configuration and passes it
 * to the document view's setCornerRadius.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.workflow.databinding.WorkflowCameraViewsBinding as WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

class CornerRadiusBinder(
    private val views: WorkflowCameraViews,
    private val fragment: WorkflowCameraFragment,
    private val params: WorkflowScannerConfigurationParams
) : (Any) -> Unit {

    override fun invoke(i: Any) {
        // The entry must be a non-null Int; a Float radius would make this cast throw.
        views.workflowGenericDocument.setCornerRadius(fragment.cameraConfiguration[params.key] as Int)
    }

}
