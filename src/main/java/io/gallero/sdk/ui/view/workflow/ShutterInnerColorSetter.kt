/*
 * Sets the capture button's manual inner shutter color from the fragment's cameraConfiguration
 * entry for params.key, re-read each time the function runs.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.workflow.databinding.WorkflowCameraViewsBinding as WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams
import kotlin.jvm.internal.Lambda

internal class ShutterInnerColorSetter(
    private val views: WorkflowCameraViews,
    private val fragment: WorkflowCameraFragment,
    private val params: WorkflowScannerConfigurationParams
) : Lambda<Unit>(1), Function1<Any, Unit> {
    fun applyShutterInnerColor(value: Any) {
        // A null or non-Int stored value makes the cast throw before the button is touched.
        views.captureButton.setShutterButtonManualInnerColor(
            fragment.cameraConfiguration[params.key] as Int
        )
    }
    override fun invoke(p1: Any) = applyShutterInnerColor(p1)
}
