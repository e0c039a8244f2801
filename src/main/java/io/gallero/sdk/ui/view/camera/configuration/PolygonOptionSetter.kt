/*
 * Sets the polygon view's stroke width from the Int configured under params.key.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class PolygonOptionSetter(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    /**
     * The argument is unused; a null entry or a non-Int entry throws on the cast.
     */
    override fun invoke(p1: Any) {
        binding.polygonView.setStrokeWidth(helper.configuration[params.key] as Int)
    }
}
