/*
 * Colors the footer text with the Int stored in the fragment's cameraConfiguration under
 * params.key, fetched each time the function is invoked.
 */
package io.gallero.sdk.ui.view.workflow

import binding.WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams
import kotlin.jvm.internal.Lambda

internal class FooterTextColorSetter(
    private val views: WorkflowCameraViews,
    private val fragment: WorkflowCameraFragment,
    private val params: WorkflowScannerConfigurationParams
) : Lambda<Unit>(1), Function1<Any, Unit> {
    fun applyFooterTextColor(value: Any) {
        // The cast throws if the stored value is null or not an Int.
        views.footerView.setTextColor(
            fragment.cameraConfiguration[params.key] as Int
        )
    }
    override fun invoke(p1: Any) = applyFooterTextColor(p1)
}
