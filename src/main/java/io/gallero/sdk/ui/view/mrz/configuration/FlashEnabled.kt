/*
 * Passes the Boolean under its parameter's key to the view model's flash setting rather than to a
 * view; invoke's argument is ignored.
 */
package io.gallero.sdk.ui.view.mrz.configuration

import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel

internal class FlashEnabled(
    private val model: MrzCameraViewModel,
    private val helper: MRZScannerConfigurationHelper,
    private val params: MRZScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        model.setFlashEnabled(helper.configuration[params.key] as Boolean)
    }
}
