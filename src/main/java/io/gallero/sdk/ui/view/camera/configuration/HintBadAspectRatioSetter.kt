/*
 * Sets the camera view's bad-aspect-ratio hint text from the String configured under params.key.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding

internal class HintBadAspectRatioSetter(
    private val binding: GalleroSdkActivityCameraBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    /**
     * The argument is unused; a null or non-String entry throws.
     */
    override fun invoke(p1: Any) {
        binding.cameraView.hintBadAspectRatio = helper.configuration[params.key] as String
    }
}
