/*
 * Each call applies one Int color, stored under params.key in the helper's configuration, as the
 * background of two views. One is the camera view's bottom toolbar; the other is the camera
 * permission view, reached through the activity binding.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class ToolbarColorApplier(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams,
    private val activityBinding: GalleroSdkActivityCameraBinding
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        with(binding) {
            cameraBottomToolbar.setBackgroundColor(helper.configuration[params.key] as Int)
            // Both views read the same entry, so after each call they share one background color.
            activityBinding.cameraView.permissionBinding.cameraPermissionView.setBackgroundColor(helper.configuration[params.key] as Int)
        }
    }

}
