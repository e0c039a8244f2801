/*
 * Follows the same pattern as the too-dark hint, sending a configured string into
 * cameraView.hintTooNoisy through the activity binding.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding

internal class HintTooNoisySetter(
    private val binding: GalleroSdkActivityCameraBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    /**
     * value is unused, and the entry under params.key must be a String or the cast throws.
     */
    override fun invoke(value: Any) = with(binding) {
        cameraView.hintTooNoisy = helper.configuration[params.key] as String
    }
}
