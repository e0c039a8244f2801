/*
 * Sets the camera view's page text from the String configured under params.key.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding

internal class PageTextSetter(
    private val binding: GalleroSdkActivityCameraBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    /**
     * The argument is unused; a null or non-String entry throws.
     */
    override fun invoke(p1: Any) {
        binding.cameraView.pageText = helper.configuration[params.key] as String
    }
}
