/*
 * Describes a dialog's look: screen and dialog background colours, blur effect, corner radius,
 * title and message fonts and colours, and the separator line.
 */
package io.gallero.sdk.ui.configuration.json

data class JsonDialogStyle(
    var screenBackgroundColor: JsonColor,
    var dialogBackgroundColor: JsonColor,
    var dialogBackgroundEffect: JsonBlurEffect,
    var cornerRadius: Double,
    var titleColor: JsonColor,
    var titleFont: JsonFont,
    var messageColor: JsonColor,
    var messageFont: JsonFont,
    var separatorColor: JsonColor,
    var separatorWidth: Double
)
