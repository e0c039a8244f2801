/*
 * Sets the enable-camera button text on the permission screen from the String under its
 * parameter's key; invoke's own argument goes unused.
 */
package io.gallero.sdk.ui.view.mrz.configuration

import io.gallero.sdk.ui.view.mrz.MRZCameraView

internal class EnableCameraButtonTitle(
    private val view: MRZCameraView,
    private val helper: MRZScannerConfigurationHelper,
    private val params: MRZScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        view.permissionBinding.enableCameraBtn
            .setText(helper.configuration[params.key] as String)
    }
}
