/*
 * Repaints the hint's gradient background as one flat colour taken, as an Int, from the
 * configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.graphics.drawable.GradientDrawable

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class HintBackgroundBinder(
  private val binding: GalleroSdkCameraViewBinding,
  private val helper: DocumentScannerConfigurationHelper,
  private val params: DocumentScannerConfigurationParams,
) {

  fun execute(checkIfValuePresented: Any) {
    val drawable = binding.hint.background as GradientDrawable
    // mutate() gives this view its own drawable state, so the new colours do not reach other users
    // of the same resource, and equal start and end colours make a solid fill.
    val color = helper.configuration.get(params.key) as Int
    (drawable.mutate() as GradientDrawable).colors = intArrayOf(color, color)
  }

}
