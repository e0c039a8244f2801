/*
 * Colors the step message text using the fragment's cameraConfiguration value for params.key, read
 * fresh on each invocation so it reflects the current configuration.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.workflow.databinding.WorkflowCameraViewsBinding as WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams
import kotlin.jvm.internal.Lambda

internal class SubtitleTextColorSetter(
    private val views: WorkflowCameraViews,
    private val fragment: WorkflowCameraFragment,
    private val params: WorkflowScannerConfigurationParams
) : Lambda<Unit>(1), Function1<Any, Unit> {
    fun applySubtitleTextColor(value: Any) {
        // The value must be a non-null Int, otherwise the cast throws.
        views.stepMessage.setTextColor(
            fragment.cameraConfiguration[params.key] as Int
        )
    }
    override fun invoke(p1: Any) = applySubtitleTextColor(p1)
}
