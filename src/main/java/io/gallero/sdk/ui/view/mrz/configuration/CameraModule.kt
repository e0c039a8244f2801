/*
 * Forwards the camera module stored under its parameter's key to the view, ignoring invoke's
 * argument; a value of another type throws ClassCastException.
 */
package io.gallero.sdk.ui.view.mrz.configuration

import io.gallero.sdk.ui.view.mrz.MRZCameraView

internal class CameraModule(
    private val view: MRZCameraView,
    private val helper: MRZScannerConfigurationHelper,
    private val params: MRZScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        view.setCameraModule(helper.configuration[params.key] as io.gallero.sdk.camera.CameraModule)
    }
}
