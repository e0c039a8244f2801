/*
 * Hands the preview mode stored under its parameter's key to the view; invoke ignores its
 * argument, and a value of another type throws ClassCastException.
 */
package io.gallero.sdk.ui.view.mrz.configuration

import io.gallero.sdk.ui.view.mrz.MRZCameraView

internal class CameraPreviewMode(
    private val view: MRZCameraView,
    private val helper: MRZScannerConfigurationHelper,
    private val params: MRZScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        view.setCameraPreviewMode(helper.configuration[params.key] as io.gallero.sdk.camera.CameraPreviewMode)
    }
}
