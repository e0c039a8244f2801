/*
 * Groups a dialog button's font with its normal and highlighted text and background colours.
 */
package io.gallero.sdk.ui.configuration.json

data class JsonDialogButtonStyle(
    var font: JsonFont,
    var textColor: JsonColor,
    var highlightedTextColor: JsonColor,
    var backgroundColor: JsonColor,
    var highlightedBackgroundColor: JsonColor
)
