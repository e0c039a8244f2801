/*
 * Each call replaces the cancel button's text with the String stored under params.key in the
 * fragment's camera configuration.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.workflow.databinding.WorkflowCameraViewsBinding as WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

class CancelTextBinder(private val views: WorkflowCameraViews,
                       private val fragment: WorkflowCameraFragment,
                       private val params: WorkflowScannerConfigurationParams
) : (Any) -> Unit {

    override fun invoke(i: Any) {
        // A null or non-String entry makes the cast throw, so a missing label fails instead of
        // clearing the text.
        views.cancelButton.text = fragment.cameraConfiguration[params.key] as String
    }
}
