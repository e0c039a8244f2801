package io.gallero.sdk.core.contourdetector

/** Outcome of a page contour detection: a polygon found (and how good it is), or why none was. */
enum class DetectionStatus {
    OK,
    OK_BUT_BAD_ANGLES,
    OK_BUT_BAD_ASPECT_RATIO,
    OK_BUT_TOO_SMALL,
    OK_OFF_CENTER,
    ERROR_NOTHING_DETECTED,
    ERROR_TOO_DARK,
    ERROR_TOO_NOISY
}
