/*
 * Sets the shutter button's manual outer color from a configured Int whenever this callback is
 * invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class ShutterManualOuterColorSetter(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    /**
     * The configuration entry, not value, supplies the color, and a non-Int entry fails the cast.
     */
    override fun invoke(value: Any) = with(binding) {
        shutterBtn.setShutterButtonManualOuterColor(helper.configuration[params.key] as Int)
    }
}
