/*
 * Each call reads the Int under params.key from the fragment's camera configuration and passes it
 * to the document view's setStrokeColor.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.workflow.databinding.WorkflowCameraViewsBinding as WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

class StrokeColorBinder(private val views: WorkflowCameraViews,
                        private val fragment: WorkflowCameraFragment,
                        private val params: WorkflowScannerConfigurationParams
) : (Any) -> Unit {

    override fun invoke(i: Any) {
        // A null or non-Int entry makes the cast throw, so the stroke keeps its previous color.
        views.workflowGenericDocument.setStrokeColor(fragment.cameraConfiguration[params.key] as Int)
    }

}
