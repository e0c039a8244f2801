/*
 * Assigns a configured string to cameraView.hintTooDark on the activity binding whenever this
 * callback fires.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding

internal class HintTooDarkSetter(
    private val binding: GalleroSdkActivityCameraBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    /**
     * The argument is ignored, and the string is looked up under params.key and cast, so the call
     * throws if the entry is not a String.
     */
    override fun invoke(value: Any) = with(binding) {
        cameraView.hintTooDark = helper.configuration[params.key] as String
    }
}
