/*
 * Maps the SDK's speed-versus-quality capture preference one to one onto JSON-side constants,
 * whose names carry a CapturePhotoQualityPrioritization prefix.
 */
package io.gallero.sdk.ui.view.camera.configuration.json

enum class JsonCapturePhotoQualityPrioritization {
  CapturePhotoQualityPrioritizationSpeed,
  CapturePhotoQualityPrioritizationBalanced,
  CapturePhotoQualityPrioritizationQuality,
}

/** How a capture weighs speed against image quality. */
enum class CapturePhotoQualityPrioritization { SPEED, BALANCED, QUALITY }

/**
 * The when covers every enum value without an else branch, so adding an SDK value without a
 * matching branch fails to compile.
 */
fun CapturePhotoQualityPrioritization.toJson(): JsonCapturePhotoQualityPrioritization = when (this) {
    CapturePhotoQualityPrioritization.SPEED -> JsonCapturePhotoQualityPrioritization.CapturePhotoQualityPrioritizationSpeed
    CapturePhotoQualityPrioritization.BALANCED -> JsonCapturePhotoQualityPrioritization.CapturePhotoQualityPrioritizationBalanced
    CapturePhotoQualityPrioritization.QUALITY -> JsonCapturePhotoQualityPrioritization.CapturePhotoQualityPrioritizationQuality
}
