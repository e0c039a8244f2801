/*
 * Each call sets the container view's background color to the Int stored under params.key in the
 * fragment's camera configuration.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.workflow.databinding.WorkflowCameraViewsBinding as WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

class BackgroundColorBinder(
        private val views: WorkflowCameraViews,
        private val fragment: WorkflowCameraFragment,
        private val params: WorkflowScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(i: Any) {
        // setBackgroundColor takes a color value rather than a resource id, and a null or non-Int
        // entry makes the cast throw.
        views.container.setBackgroundColor(fragment.cameraConfiguration[params.key] as Int)
    }
}
