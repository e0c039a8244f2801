/*
 * Each call reads the Boolean under params.key from the helper's configuration and sets the view
 * model's force user guidance flag to it.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ForceUserGuidanceApplier(
    private val viewModel: DocumentScannerCameraViewModel,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        viewModel.setForceUserGuidance(helper.configuration[params.key] as Boolean)
    }

}
