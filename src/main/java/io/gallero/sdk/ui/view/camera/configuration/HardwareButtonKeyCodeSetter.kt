/*
 * Stores a configured Int in the view model's hardwareButtonKeyCode property when invoked,
 * replacing any earlier value.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class HardwareButtonKeyCodeSetter(
    private val viewModel: DocumentScannerCameraViewModel,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    /**
     * This is a direct property assignment rather than a setter call, and a non-Int entry fails
     * the cast.
     */
    override fun invoke(value: Any) = with(viewModel) {
        hardwareButtonKeyCode = helper.configuration[params.key] as Int
    }
}
