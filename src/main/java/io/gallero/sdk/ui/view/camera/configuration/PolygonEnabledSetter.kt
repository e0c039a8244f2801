/*
 * Toggles polygonView.autoSnapProgressEnabled from a configured Boolean each time this callback is
 * invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class PolygonEnabledSetter(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    /**
     * The value argument is unused, and a missing or non-Boolean entry under params.key makes the
     * cast throw.
     */
    override fun invoke(value: Any) = with(binding) {
        polygonView.autoSnapProgressEnabled = helper.configuration[params.key] as Boolean
    }
}
