package io.gallero.sdk.camera

/** What a frame handler found in a frame, or why it found nothing (a licence error). */
sealed class ContourResult<out T, out E> {
    class DetectionSuccess<T, E>(val value: T) : ContourResult<T, E>()
    class Failure<T, E>(val licenseException: E) : ContourResult<T, E>()
}
