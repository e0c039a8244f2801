/*
 * Sets the cancel button's text to the String under its parameter's key, read from the helper's
 * map rather than from invoke's argument.
 */
package io.gallero.sdk.ui.view.mrz.configuration

import io.gallero.sdk.ui.view.mrz.MRZCameraView

internal class CancelButtonTitle(
    private val view: MRZCameraView,
    private val helper: MRZScannerConfigurationHelper,
    private val params: MRZScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        view.cameraBinding.cancelView.setText(helper.configuration[params.key] as String)
    }
}
