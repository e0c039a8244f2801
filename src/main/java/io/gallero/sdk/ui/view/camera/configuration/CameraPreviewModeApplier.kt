/*
 * Each call sets the camera view's preview mode in the activity binding. The value is the
 * CameraPreviewMode stored under params.key in the helper's configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding

import io.gallero.sdk.camera.CameraPreviewMode as PreviewMode

internal class CameraPreviewModeApplier(
    private val binding: GalleroSdkActivityCameraBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        binding.cameraView.cameraPreviewMode = helper.configuration[params.key] as PreviewMode
    }

}
