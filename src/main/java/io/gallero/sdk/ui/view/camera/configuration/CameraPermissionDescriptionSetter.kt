/*
 * Sets the permission screen's description text, reached through cameraView.permissionBinding,
 * from the configuration entry under params.key.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding

internal class CameraPermissionDescriptionSetter(
    private val binding: GalleroSdkActivityCameraBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    /**
     * The passed value is unused, and a missing or non-String entry makes the cast throw.
     */
    override fun invoke(value: Any) = with(binding) {
        cameraView.permissionBinding.cameraPermissionDescription.text = helper.configuration[params.key] as String
    }
}
