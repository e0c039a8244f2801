/*
 * Copies the configured delay after focus, in milliseconds, onto the camera view held by the
 * camera view binding.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class DelayAfterFocusSetter(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val cameraConfiguration = binding.galleroCameraView
        // The entry must be a boxed Long: an Int such as 500 fails the cast, as does null.
        cameraConfiguration.delayAfterFocusCompleteMs = helper.configuration[params.key] as Long
    }
}
