/*
 * Tints both the progress indicator's indeterminate drawable and the polygon view's OK stroke with
 * one Int color read from the configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.graphics.PorterDuff
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class ProgressTintSetter(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // SRC_IN keeps the drawable's shape and alpha but replaces its colors with the configured
        // one.
        binding.progressView.indeterminateDrawable.setColorFilter(
            helper.configuration[params.key] as Int,
            PorterDuff.Mode.SRC_IN
        )

        // The same key is read again, so both views get the same color.
        binding.polygonView.setStrokeColorOK(helper.configuration[params.key] as Int)
    }
}
