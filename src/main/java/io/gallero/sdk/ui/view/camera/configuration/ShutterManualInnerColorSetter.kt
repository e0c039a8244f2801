/*
 * Sets the shutter button's manual inner color from a configured Int whenever this callback is
 * invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class ShutterManualInnerColorSetter(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    /**
     * Reads the entry at call time and casts it to Int; the value argument is never used.
     */
    override fun invoke(value: Any) = with(binding) {
        shutterBtn.setShutterButtonManualInnerColor(helper.configuration[params.key] as Int)
    }
}
