/*
 * Sets the shutter button's auto outer color from a configured Int whenever this callback is
 * invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class ShutterAutoOuterColorSetter(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    /**
     * The Int under params.key goes straight to the button, so a missing or non-Int entry throws
     * before it is reached.
     */
    override fun invoke(value: Any) = with(binding) {
        shutterBtn.setShutterButtonAutoOuterColor(helper.configuration[params.key] as Int)
    }
}
