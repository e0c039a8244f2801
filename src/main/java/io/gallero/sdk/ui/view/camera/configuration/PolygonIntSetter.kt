/*
 * Applies a configured Int as the auto-snapping progress stroke width of polygonView when this
 * callback runs.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class PolygonIntSetter(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    /**
     * Only setAutoSnappingProgressStrokeWidth receives the number; value is ignored and a non-Int
     * entry throws.
     */
    override fun invoke(value: Any) = with(binding) {
        polygonView.setAutoSnappingProgressStrokeWidth(helper.configuration[params.key] as Int)
    }
}
