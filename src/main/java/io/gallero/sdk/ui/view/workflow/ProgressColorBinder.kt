/*
 * Each call applies one Int from the fragment's camera configuration to two views: the progress
 * bar's indeterminate drawable and the polygon view's setStrokeColorOK.
 */
package io.gallero.sdk.ui.view.workflow

import android.graphics.PorterDuff
import databinding.WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

class ProgressColorBinder(
        private val views: WorkflowCameraViews,
        private val fragment: WorkflowCameraFragment,
        private val params: WorkflowScannerConfigurationParams
) : (Any) -> Unit {

    override fun invoke(i: Any) {
        // SRC_IN recolors the drawable's visible pixels with the configured color while keeping
        // their transparency.
        views.progressBar.indeterminateDrawable.setColorFilter(
                fragment.cameraConfiguration[params.key] as Int, PorterDuff.Mode.SRC_IN)
        views.polygonView.setStrokeColorOK(fragment.cameraConfiguration[params.key] as Int)
    }

}
