/*
 * Forwards a configured Boolean to the view model's setFlashEnabled each time this callback is
 * invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class FlashEnabledSetter(
    private val viewModel: DocumentScannerCameraViewModel,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    /**
     * The value argument is ignored, and the flag is read from the configuration at call time
     * rather than at construction.
     */
    override fun invoke(value: Any) = with(viewModel) {
        setFlashEnabled(helper.configuration[params.key] as Boolean)
    }
}
