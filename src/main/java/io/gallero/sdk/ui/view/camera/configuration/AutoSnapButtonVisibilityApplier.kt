/*
 * Each call re-reads the Boolean under params.key in the helper's configuration. It hides the
 * auto-snap button (GONE) when the value is true and shows it when false.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.view.View

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class AutoSnapButtonVisibilityApplier(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        with(binding) {
            autoSnapBtn.visibility = if (helper.configuration[params.key] as Boolean) View.GONE else View.VISIBLE
        }
    }

}
