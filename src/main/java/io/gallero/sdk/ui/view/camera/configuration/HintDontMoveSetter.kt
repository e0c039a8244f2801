/*
 * Sets the camera view's don't-move hint text from the String configured under params.key.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding

internal class HintDontMoveSetter(
    private val binding: GalleroSdkActivityCameraBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    /**
     * Ignores its argument; null or non-String entries throw.
     */
    override fun invoke(p1: Any) {
        binding.cameraView.hintDontMove = helper.configuration[params.key] as String
    }
}
