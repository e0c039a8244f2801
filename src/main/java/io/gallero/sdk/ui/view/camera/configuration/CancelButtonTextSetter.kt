/*
 * Sets the cancel button's label from the String stored in the helper's configuration under
 * params.key.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class CancelButtonTextSetter(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    /**
     * The invoke argument is unused; a null or non-String entry throws.
     */
    override fun invoke(p1: Any) {
        binding.cancelBtn.text =
            helper.configuration[params.key] as String
    }
}
