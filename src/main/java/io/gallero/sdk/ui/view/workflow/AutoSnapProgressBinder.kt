/*
 * Each call reads the Boolean under params.key from the fragment's camera configuration and
 * assigns it to autoSnapProgressEnabled on the document view.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.workflow.databinding.WorkflowCameraViewsBinding as WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

class AutoSnapProgressBinder(
    private val views: WorkflowCameraViews,
    private val fragment: WorkflowCameraFragment,
    private val params: WorkflowScannerConfigurationParams
) : (Any) -> Unit {

    override fun invoke(i: Any) {
        // A null or non-Boolean entry makes this cast throw, so the key must hold a Boolean.
        views.workflowGenericDocument.autoSnapProgressEnabled = fragment.cameraConfiguration[params.key] as Boolean
    }

}
