package io.gallero.sdk.ui.configuration.json

/**
 * Width 4 and height 3 describe a 4:3 finder.
 */
data class JsonFinderAspectRatio(
    var width: Double,
    var height: Double
)
