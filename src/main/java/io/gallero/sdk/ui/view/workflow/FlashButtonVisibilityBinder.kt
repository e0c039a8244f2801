/*
 * Each call shows or hides the flash button from a configured Boolean, combined with a check of
 * whether the device reports a camera flash.
 */
package io.gallero.sdk.ui.view.workflow

import android.content.pm.PackageManager
import androidx.core.view.isVisible
import io.gallero.sdk.ui.workflow.databinding.WorkflowCameraViewsBinding as WorkflowCameraViews
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

class FlashButtonVisibilityBinder(private val views: WorkflowCameraViews,
                                  private val fragment: WorkflowCameraFragment,
                                  private val params: WorkflowScannerConfigurationParams
) : (Any) -> Unit {

    /**
     * The && short-circuits, so the package manager is queried only when the flag is false; a
     * false result sets the button GONE, so it takes no layout space.
     */
    override fun invoke(i: Any) {
        // Shown only when the configured flag is off and the device has a flash
        views.flashButton.isVisible = !(fragment.cameraConfiguration[params.key] as Boolean) &&
                views.flashButton.context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }
}
