/*
 * Each call sets the view model's image scale to the Float stored under params.key in the helper's
 * configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ImageScaleApplier(
    private val viewModel: DocumentScannerCameraViewModel,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        viewModel.setImageScale(helper.configuration[params.key] as Float)
    }

}
