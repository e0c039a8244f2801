/*
 * Sets the finder's stroke color from the fragment's cameraConfiguration entry for params.key,
 * looked up afresh on each call so the view tracks the current configuration.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.workflow.databinding.WorkflowCameraViewsBinding as WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams
import kotlin.jvm.internal.Lambda

internal class FinderStrokeColorSetter(
    private val views: WorkflowCameraViews,
    private val fragment: WorkflowCameraFragment,
    private val params: WorkflowScannerConfigurationParams
) : Lambda<Unit>(1), Function1<Any, Unit> {
    fun applyFinderStrokeColor(value: Any) {
        views.finder.setStrokeColor(
            fragment.cameraConfiguration[params.key] as Int
        )
    }
    /**
     * The arity of 1 given to Lambda matches this single-argument invoke.
     */
    override fun invoke(p1: Any) = applyFinderStrokeColor(p1)
}
