/*
 * Passes the Int configured under params.key to the polygon view as its fill color.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class PolygonBackgroundColorSetter(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    /**
     * The argument is unused; a null entry or a non-Int entry throws on the cast.
     */
    override fun invoke(p1: Any) {
        binding.polygonView.setFillColor(helper.configuration[params.key] as Int)
    }
}
