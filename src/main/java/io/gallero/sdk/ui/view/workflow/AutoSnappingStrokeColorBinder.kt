/*
 * Each call reads the Int under params.key from the fragment's camera configuration and passes it
 * to the document view's setAutoSnappingProgressStrokeColor.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.workflow.databinding.WorkflowCameraViewsBinding as WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

class AutoSnappingStrokeColorBinder(
    private val views: WorkflowCameraViews,
    private val fragment: WorkflowCameraFragment,
    private val params: WorkflowScannerConfigurationParams
) : (Any) -> Unit {

    override fun invoke(i: Any) {
        // The entry must be a non-null Int, or the cast throws before the view is touched.
        views.workflowGenericDocument.setAutoSnappingProgressStrokeColor(fragment.cameraConfiguration[params.key] as Int)
    }

}
