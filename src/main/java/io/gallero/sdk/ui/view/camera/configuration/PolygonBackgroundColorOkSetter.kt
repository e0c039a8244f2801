/*
 * Passes the Int configured under params.key to the polygon view as its OK fill color.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class PolygonBackgroundColorOkSetter(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    /**
     * Ignores its argument; a null entry or a non-Int entry such as a Long throws.
     */
    override fun invoke(p1: Any) {
        binding.polygonView.setFillColorOK(helper.configuration[params.key] as Int)
    }
}
