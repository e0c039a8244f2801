package io.gallero.sdk.ui.view.workflow

import databinding.WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

class StrokeWidthBinder(private val views: WorkflowCameraViews,
                        private val fragment: WorkflowCameraFragment,
                        private val params: WorkflowScannerConfigurationParams
) : (Any) -> Unit {

    override fun invoke(i: Any) {
        // Width must be stored as an Int; a Long or Float under this key fails the cast.
        views.polygonView.setStrokeWidth(fragment.cameraConfiguration[params.key] as Int)
    }

}
