/*
 * Passes the Int configured under params.key to the polygon view as its corner radius.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class PolygonCornerRadiusSetter(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    /**
     * Ignores its argument; a null entry or a non-Int entry such as a Float throws.
     */
    override fun invoke(p1: Any) {
        binding.polygonView.setCornerRadius(helper.configuration[params.key] as Int)
    }
}
