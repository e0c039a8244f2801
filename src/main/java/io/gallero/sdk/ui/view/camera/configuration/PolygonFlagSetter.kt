/*
 * Feeds a configured Boolean to polygonView.setDrawShadows on the camera view binding when
 * invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class PolygonFlagSetter(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    /**
     * Only setDrawShadows receives the flag; the value argument is ignored and a non-Boolean entry
     * throws.
     */
    override fun invoke(value: Any) = with(binding) {
        polygonView.setDrawShadows(helper.configuration[params.key] as Boolean)
    }
}
