/*
 * Forwards a configured Boolean to the view model's setShutterSoundEnabled each time this callback
 * is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ShutterSoundEnabledSetter(
    private val viewModel: DocumentScannerCameraViewModel,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams,
) : (Any) -> Unit {

    /**
     * value is not read; the flag comes from helper.configuration under params.key, and a
     * non-Boolean entry throws.
     */
    override fun invoke(value: Any) = with(viewModel) {
        setShutterSoundEnabled(helper.configuration[params.key] as Boolean)
    }
}
