/*
 * Each call shows the flash button only when two things hold: the Boolean under params.key in the
 * helper's configuration is false, and the device reports a camera flash. Otherwise the button is
 * GONE.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.content.Context
import android.content.pm.PackageManager.FEATURE_CAMERA_FLASH
import android.view.View

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class FlashButtonVisibilityApplier(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        with(binding) {
            flashBtn.visibility =
                if (!(helper.configuration[params.key] as Boolean) && checkFlash(flashBtn.context)
                ) View.VISIBLE else View.GONE
        }
    }

    /**
     * Asks the package manager, through the button's own context, whether the device has the
     * camera flash system feature.
     */
    private fun checkFlash(context: Context) = context.packageManager.hasSystemFeature(FEATURE_CAMERA_FLASH)
}
