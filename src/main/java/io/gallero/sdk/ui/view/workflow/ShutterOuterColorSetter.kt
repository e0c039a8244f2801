/*
 * Sets the capture button's manual outer shutter color to the Int kept in the fragment's
 * cameraConfiguration under params.key, looked up on every call.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.workflow.databinding.WorkflowCameraViewsBinding as WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams
import kotlin.jvm.internal.Lambda

internal class ShutterOuterColorSetter(
    private val views: WorkflowCameraViews,
    private val fragment: WorkflowCameraFragment,
    private val params: WorkflowScannerConfigurationParams
) : Lambda<Unit>(1), Function1<Any, Unit> {
    fun applyShutterOuterColor(value: Any) {
        views.captureButton.setShutterButtonManualOuterColor(
            fragment.cameraConfiguration[params.key] as Int
        )
    }
    /**
     * Calling this object as a function lands here, with an arity of 1 matching the value passed
     * to Lambda.
     */
    override fun invoke(p1: Any) = applyShutterOuterColor(p1)
}
