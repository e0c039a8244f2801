/*
 * Each call copies the configuration entry under params.key into the view model's accepted size
 * score.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class AcceptedSizeScoreApplier(
    private val viewModel: DocumentScannerCameraViewModel,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The entry must be a Double; any other type, or null, makes the cast throw.
        viewModel.setAcceptedSizeScore(helper.configuration[params.key] as Double)
    }

}
