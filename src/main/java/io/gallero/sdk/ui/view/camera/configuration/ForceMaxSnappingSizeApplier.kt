/*
 * Each call takes the Boolean under params.key in the helper's configuration and forwards it to
 * the camera view's setForceMaxSnappingSize.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class ForceMaxSnappingSizeApplier(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        binding.galleroCameraView.setForceMaxSnappingSize(helper.configuration[params.key] as Boolean)
    }

}
