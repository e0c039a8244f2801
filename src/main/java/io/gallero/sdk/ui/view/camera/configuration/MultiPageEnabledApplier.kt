/*
 * Each call sets the view model's multi-page flag from the Boolean stored under params.key in the
 * helper's configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class MultiPageEnabledApplier(
    private val viewModel: DocumentScannerCameraViewModel,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        viewModel.setMultiPageEnabled(helper.configuration[params.key] as Boolean)
    }

}
