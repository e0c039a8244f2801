/*
 * Each call copies the Boolean under params.key in the helper's configuration into the view
 * model's ignore bad aspect ratio setting.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class IgnoreBadAspectRatioApplier(
    private val viewModel: DocumentScannerCameraViewModel,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        viewModel.setIgnoreBadAspectRatio(helper.configuration[params.key] as Boolean)
    }

}
