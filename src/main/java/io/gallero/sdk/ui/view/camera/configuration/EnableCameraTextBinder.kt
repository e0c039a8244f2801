/*
 * Sets the enable-camera button's text in the camera view's permission layout to the configuration
 * value stored under the given key.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding

/**
 * Binders mapping {@link DocumentScannerConfiguration} property to UI {@link GalleroCameraView}.
 */
internal class EnableCameraTextBinder(
  private val binding: GalleroSdkActivityCameraBinding,
  private val helper: DocumentScannerConfigurationHelper,
  private val params: DocumentScannerConfigurationParams,
) {

  fun execute(checkIfValuePresented: Any) {
    // An absent (null) value or one that is not a String makes this cast throw.
    binding.cameraView.permissionBinding.enableCameraBtn.text = helper.configuration.get(params.key) as String
  }
}
