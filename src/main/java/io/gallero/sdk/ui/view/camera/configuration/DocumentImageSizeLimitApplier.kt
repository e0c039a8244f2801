/*
 * Each call passes the PageProcessor.Configuration.Size stored under params.key in the helper's
 * configuration to the view model as the document image size limit.
 */
package io.gallero.sdk.ui.view.camera.configuration

import app.page.PageProcessor

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class DocumentImageSizeLimitApplier(
    private val viewModel: DocumentScannerCameraViewModel,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        viewModel.setDocumentImageSizeLimit(helper.configuration[params.key] as PageProcessor.Configuration.Size)
    }

}
