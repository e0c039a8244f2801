/*
 * Applies the configured CameraOrientationMode to the camera view inside the activity binding each
 * time this setter is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

internal class CameraOrientationModeSetter(
    private val binding: GalleroSdkActivityCameraBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    /**
     * Ignores its argument and reads the mode under params.key; a null entry or one of another
     * type throws on the cast.
     */
    override fun invoke(p1: Any) {
        binding.cameraView.cameraOrientationMode = helper.configuration[params.key] as CameraOrientationMode
    }
}
