/*
 * Applies a configured color to the finder overlay, reading it from the fragment's
 * cameraConfiguration under params.key on every invocation rather than caching it.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.workflow.databinding.WorkflowCameraViewsBinding as WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams
import kotlin.jvm.internal.Lambda

internal class FinderOverlayColorSetter(
    private val views: WorkflowCameraViews,
    private val fragment: WorkflowCameraFragment,
    private val params: WorkflowScannerConfigurationParams
) : Lambda<Unit>(1), Function1<Any, Unit> {
    fun applyFinderOverlayColor(value: Any) {
        // A null or non-Int value under the key makes the cast throw.
        views.finder.setOverlayColor(
            fragment.cameraConfiguration[params.key] as Int
        )
    }
    override fun invoke(p1: Any) = applyFinderOverlayColor(p1)
}
