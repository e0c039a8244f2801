/*
 * Colors the finder hint text with the Int under its parameter's key; invoke ignores its argument,
 * and a non-Int value throws ClassCastException.
 */
package io.gallero.sdk.ui.view.mrz.configuration

import io.gallero.sdk.ui.view.mrz.MRZCameraView

internal class FinderTextHintColor(
    private val view: MRZCameraView,
    private val helper: MRZScannerConfigurationHelper,
    private val params: MRZScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        view.descriptionBinding.finderDescription
            .setTextColor(helper.configuration[params.key] as Int)
    }
}
