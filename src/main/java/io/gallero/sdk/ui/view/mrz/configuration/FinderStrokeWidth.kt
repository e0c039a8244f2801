/*
 * Applies the Int under its parameter's key as the finder overlay stroke width; invoke's argument
 * is unused and other value types throw ClassCastException.
 */
package io.gallero.sdk.ui.view.mrz.configuration

import io.gallero.sdk.ui.view.mrz.MRZCameraView

internal class FinderStrokeWidth(
    private val view: MRZCameraView,
    private val helper: MRZScannerConfigurationHelper,
    private val params: MRZScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        view.cameraBinding.finderOverlay.setStrokeWidth(helper.configuration[params.key] as Int)
    }
}
