package io.gallero.sdk.ui.configuration.json

/**
 * Width and height are plain Doubles; no unit or range is enforced.
 */
data class JsonSize(
    var width: Double,
    var height: Double
)
