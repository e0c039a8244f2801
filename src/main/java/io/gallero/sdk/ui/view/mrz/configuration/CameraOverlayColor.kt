/*
 * Reads the Int stored under its parameter's key and sets it as the finder overlay color, ignoring
 * invoke's argument; other types throw ClassCastException.
 */
package io.gallero.sdk.ui.view.mrz.configuration

import io.gallero.sdk.ui.view.mrz.MRZCameraView

internal class CameraOverlayColor(
    private val view: MRZCameraView,
    private val helper: MRZScannerConfigurationHelper,
    private val params: MRZScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        view.cameraBinding.finderOverlay.setOverlayColor(helper.configuration[params.key] as Int)
    }
}
