/*
 * Sets the polygon view's auto-snapping progress stroke color from the Int configured under
 * params.key.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class PolygonProgressColorSetter(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    /**
     * Ignores its argument; a null entry or a non-Int entry throws.
     */
    override fun invoke(p1: Any) {
        binding.polygonView.setAutoSnappingProgressStrokeColor(helper.configuration[params.key] as Int)
    }
}
