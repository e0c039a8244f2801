/*
 * Passes a configured ImageFilterType to the view model's setImageFilterType whenever this
 * callback is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ImageFilterTypeSetter(
    private val viewModel: DocumentScannerCameraViewModel,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    /**
     * The entry under params.key must already be an ImageFilterType instance, because no
     * conversion from names or numbers happens here, and the value argument is ignored.
     */
    override fun invoke(value: Any) = with(viewModel) {
        setImageFilterType(helper.configuration[params.key] as ImageFilterType)
    }
}
