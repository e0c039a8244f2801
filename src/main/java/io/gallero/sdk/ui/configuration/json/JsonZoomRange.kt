/*
 * Mutable lower and upper zoom bounds; nothing here enforces minZoom ≤ maxZoom.
 */
package io.gallero.sdk.ui.configuration.json

data class JsonZoomRange(
    var minZoom: Double,
    var maxZoom: Double
)
