/*
 * Sets the cancel button's image from the Int resource id stored under its parameter's key;
 * invoke's argument is ignored, so only the helper's map decides.
 */
package io.gallero.sdk.ui.view.mrz.configuration

import io.gallero.sdk.ui.view.mrz.MRZCameraView

internal class CancelButtonIcon(
    private val view: MRZCameraView,
    private val helper: MRZScannerConfigurationHelper,
    private val params: MRZScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        view.cameraBinding.cancelView.setImageDrawableResource(helper.configuration[params.key] as Int)
    }
}
