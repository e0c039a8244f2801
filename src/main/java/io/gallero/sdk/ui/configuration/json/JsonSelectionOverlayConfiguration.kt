/*
 * Holds overlay settings: an on/off switch, a text format, and polygon, text and text-container
 * colors, each with a highlighted counterpart.
 */
package io.gallero.sdk.ui.configuration.json

data class JsonSelectionOverlayConfiguration(
    var overlayEnabled: Boolean,
    var textFormat: JsonBarcodeOverlayTextFormat,
    var polygonColor: JsonColor,
    var textColor: JsonColor,
    var textContainerColor: JsonColor,
    var highlightedPolygonColor: JsonColor,
    var highlightedTextColor: JsonColor,
    var highlightedTextContainerColor: JsonColor
)
