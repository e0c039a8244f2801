/*
 * Each call reads the Boolean under params.key from the fragment's camera configuration and passes
 * it to the document view's setDrawShadows.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.workflow.databinding.WorkflowCameraViewsBinding as WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

class DrawShadowsBinder(
    private val views: WorkflowCameraViews,
    private val fragment: WorkflowCameraFragment,
    private val params: WorkflowScannerConfigurationParams
) : (Any) -> Unit {

    override fun invoke(i: Any) {
        // A null or non-Boolean entry makes the cast throw rather than falling back to a default.
        views.workflowGenericDocument.setDrawShadows(fragment.cameraConfiguration[params.key] as Boolean)
    }

}
