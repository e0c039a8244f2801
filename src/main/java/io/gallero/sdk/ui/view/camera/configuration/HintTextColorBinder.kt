/*
 * Sets the hint's text colour from the configuration value under the key; a value that is not an
 * Int makes the cast throw.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class HintTextColorBinder(
  private val binding: GalleroSdkCameraViewBinding,
  private val helper: DocumentScannerConfigurationHelper,
  private val params: DocumentScannerConfigurationParams,
) {

  fun execute(checkIfValuePresented: Any) {
    binding.hint.setTextColor(helper.configuration.get(params.key) as Int)
  }

}
