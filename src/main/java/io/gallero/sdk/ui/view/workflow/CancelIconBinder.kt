/*
 * Each call hands the Int under params.key from the fragment's camera configuration to
 * cancelButton.setImageDrawableResource.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.workflow.databinding.WorkflowCameraViewsBinding as WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

class CancelIconBinder(
    private val views: WorkflowCameraViews,
    private val fragment: WorkflowCameraFragment,
    private val params: WorkflowScannerConfigurationParams
) : (Any) -> Unit {

    override fun invoke(i: Any) {
        // The entry must be a non-null Int, or the cast throws and the icon is left unchanged.
        views.cancelButton.setImageDrawableResource(fragment.cameraConfiguration[params.key] as Int)
    }
}
