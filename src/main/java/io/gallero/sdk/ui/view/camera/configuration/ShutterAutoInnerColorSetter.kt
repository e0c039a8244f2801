/*
 * Sets the shutter button's auto inner color from a configured Int whenever this callback is
 * invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class ShutterAutoInnerColorSetter(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    /**
     * The entry is cast to Int and passed on unchanged, and the value argument plays no part.
     */
    override fun invoke(value: Any) = with(binding) {
        shutterBtn.setShutterButtonAutoInnerColor(helper.configuration[params.key] as Int)
    }
}
