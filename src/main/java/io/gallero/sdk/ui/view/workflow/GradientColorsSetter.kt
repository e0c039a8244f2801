/*
 * Recolors the footer's gradient background with the configured Int under params.key, read on each
 * call.
 */
package io.gallero.sdk.ui.view.workflow

import android.graphics.drawable.GradientDrawable
import binding.WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams
import kotlin.jvm.internal.Lambda

internal class GradientColorsSetter(
    private val views: WorkflowCameraViews,
    private val fragment: WorkflowCameraFragment,
    private val params: WorkflowScannerConfigurationParams
) : Lambda<Unit>(1), Function1<Any, Unit> {
    fun applyGradientColors(value: Any) {
        // The footer background must be a GradientDrawable or this cast throws; mutate() below
        // gives it its own state, so the new colors do not leak into other drawables sharing the
        // same resource.
        val bottomColorGradient = views.footerView.background as GradientDrawable
        val gradientColor =
            fragment.cameraConfiguration[params.key] as Int
        // Both gradient stops get the same color, giving a solid fill
        (bottomColorGradient.mutate() as GradientDrawable).colors =
            intArrayOf(gradientColor, gradientColor)
    }
    override fun invoke(p1: Any) = applyGradientColors(p1)
}
