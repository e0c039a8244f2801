/*
 * Puts a configured string on the camera view binding's flashTextView label when called.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class FlashTextSetter (
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    /**
     * Only the configuration entry matters: value is not read, and a non-String entry throws.
     */
    override fun invoke(value: Any) = with(binding) {
        flashTextView.text = helper.configuration[params.key] as String
    }
}
