package io.gallero.sdk.ui.view.workflow

import databinding.WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

class FillColorOkBinder(
    private val views: WorkflowCameraViews,
    private val fragment: WorkflowCameraFragment,
    private val params: WorkflowScannerConfigurationParams
) : (Any) -> Unit {

    override fun invoke(i: Any) {
        // Sets only the OK fill colour; ProgressColorBinder sets the OK stroke colour.
        views.polygonView.setFillColorOK(fragment.cameraConfiguration[params.key] as Int)
    }

}
