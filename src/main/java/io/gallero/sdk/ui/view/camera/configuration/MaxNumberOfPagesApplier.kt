/*
 * Each call passes the Int under params.key in the helper's configuration to the view model as the
 * maximum number of pages.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class MaxNumberOfPagesApplier(
    private val viewModel: DocumentScannerCameraViewModel,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        viewModel.setMaxNumberOfPages(helper.configuration[params.key] as Int)
    }

}
