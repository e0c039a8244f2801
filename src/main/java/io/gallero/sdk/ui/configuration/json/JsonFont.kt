/*
 * Holds a font name and its size as plain JSON values.
 */
package io.gallero.sdk.ui.configuration.json

data class JsonFont(
    var fontName: String,
    var fontSize: Double
)
