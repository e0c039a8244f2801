/*
 * Converts camera, orientation, preview-mode and aspect-ratio settings between the JSON
 * configuration types and the SDK types, in both directions. The mappings into the SDK are
 * exhaustive when blocks, while camera module and preview mode map back by constant name.
 */
package io.gallero.sdk.ui.configuration.json

import io.gallero.sdk.AspectRatio
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode as PreviewMode
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

fun JsonFinderAspectRatio.toSdk(): FinderAspectRatio =
    FinderAspectRatio(width, height)

// NONE means no orientation lock, so there is no SDK mode for it.
fun JsonOrientationLockMode.toSdk(): CameraOrientationMode? = when (this) {
    JsonOrientationLockMode.NONE -> null
    JsonOrientationLockMode.PORTRAIT -> CameraOrientationMode.PORTRAIT
    JsonOrientationLockMode.LANDSCAPE -> CameraOrientationMode.LANDSCAPE
}

fun JsonCameraModule.toSdk(): CameraModule = when(this) {
    JsonCameraModule.FRONT -> CameraModule.FRONT
    JsonCameraModule.BACK -> CameraModule.BACK
}

fun JsonCameraPreviewMode.toSdk(): PreviewMode = when(this) {
    JsonCameraPreviewMode.FILL_IN -> PreviewMode.FILL_IN
    JsonCameraPreviewMode.FIT_IN -> PreviewMode.FIT_IN
}

/**
 * Null round-trips as NONE, matching the null returned for NONE above.
 */
fun CameraOrientationMode?.toJson(): JsonOrientationLockMode = when (this) {
    null -> JsonOrientationLockMode.NONE
    CameraOrientationMode.PORTRAIT -> JsonOrientationLockMode.PORTRAIT
    CameraOrientationMode.LANDSCAPE -> JsonOrientationLockMode.LANDSCAPE
}

/**
 * For example, BACK becomes JsonCameraModule.BACK; valueOf throws IllegalArgumentException if the
 * JSON enum has no constant with that name.
 */
fun CameraModule.toJson(): JsonCameraModule = JsonCameraModule.valueOf(name)

/**
 * Relies on both preview enums keeping identical constant names, as valueOf requires.
 */
fun PreviewMode.toJson(): JsonCameraPreviewMode = JsonCameraPreviewMode.valueOf(name)

fun AspectRatio.toJson(): JsonFinderAspectRatio = JsonFinderAspectRatio(width, height)

/** An ARGB colour as the "#AARRGGBB" string that JsonColor parses back. */
fun Int.toJsonColor(): JsonColor = JsonColor(String.format("#%08X", this))
