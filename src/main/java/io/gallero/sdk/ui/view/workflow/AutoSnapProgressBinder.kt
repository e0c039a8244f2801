package io.gallero.sdk.ui.view.workflow

import databinding.WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

class AutoSnapProgressBinder(
    private val views: WorkflowCameraViews,
    private val fragment: WorkflowCameraFragment,
    private val params: WorkflowScannerConfigurationParams
) : (Any) -> Unit {

    override fun invoke(i: Any) {
        // Boolean toggle; a missing key throws before the setter runs, so the setting stays
        // unchanged.
        views.polygonView.setAutoSnapProgressEnabled(fragment.cameraConfiguration[params.key] as Boolean)
    }

}
