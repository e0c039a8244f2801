/*
 * Colors the step title text with the Int the fragment's cameraConfiguration holds under
 * params.key, fetched anew whenever the function is called.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.workflow.databinding.WorkflowCameraViewsBinding as WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams
import kotlin.jvm.internal.Lambda

internal class TitleTextColorSetter(
    private val views: WorkflowCameraViews,
    private val fragment: WorkflowCameraFragment,
    private val params: WorkflowScannerConfigurationParams
) : Lambda<Unit>(1), Function1<Any, Unit> {
    fun applyTitleTextColor(value: Any) {
        views.stepTitle.setTextColor(
            fragment.cameraConfiguration[params.key] as Int
        )
    }
    /**
     * The arity of 1 passed to Lambda matches this one-argument invoke.
     */
    override fun invoke(p1: Any) = applyTitleTextColor(p1)
}
