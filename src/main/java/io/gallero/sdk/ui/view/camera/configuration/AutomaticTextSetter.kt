/*
 * Copies a configured string into the camera view's automaticText label whenever this (Any) ->
 * Unit function object is called.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class AutomaticTextSetter(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    /**
     * The value argument is ignored, and a non-String entry under params.key makes the cast throw.
     */
    override fun invoke(value: Any) = with(binding) {
        automaticText.text = helper.configuration[params.key] as String
    }
}
