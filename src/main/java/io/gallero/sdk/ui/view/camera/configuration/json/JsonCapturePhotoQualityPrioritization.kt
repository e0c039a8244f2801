package io.gallero.sdk.ui.view.camera.configuration.json

/**
 * Ordinals follow declaration order: speed 0, balanced 1, quality 2.
 */
enum class JsonCapturePhotoQualityPrioritization {
  CapturePhotoQualityPrioritizationSpeed,
  CapturePhotoQualityPrioritizationBalanced,
  CapturePhotoQualityPrioritizationQuality,
}
