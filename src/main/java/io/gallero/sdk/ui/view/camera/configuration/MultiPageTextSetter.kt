/*
 * Writes a configured string into the camera view's multiPageText label when this callback runs.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class MultiPageTextSetter (
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
    ) : (Any) -> Unit {

    /**
     * Ignores value and reads helper.configuration at call time, so a non-String entry throws on
     * the cast.
     */
    override fun invoke(value: Any) = with(binding) {
        multiPageText.text = helper.configuration[params.key] as String
    }
}
