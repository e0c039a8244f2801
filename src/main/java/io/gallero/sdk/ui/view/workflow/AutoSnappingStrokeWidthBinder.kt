/*
 * Each call reads the Int under params.key from the fragment's camera configuration and passes it
 * to the document view's setAutoSnappingProgressStrokeWidth.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.workflow.databinding.WorkflowCameraViewsBinding as WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

class AutoSnappingStrokeWidthBinder(
    private val views: WorkflowCameraViews,
    private val fragment: WorkflowCameraFragment,
    private val params: WorkflowScannerConfigurationParams
) : (Any) -> Unit {

    override fun invoke(i: Any) {
        // A null or non-Int entry, such as a Float width, makes the cast throw.
        views.workflowGenericDocument.setAutoSnappingProgressStrokeWidth(fragment.cameraConfiguration[params.key] as Int)
    }

}
