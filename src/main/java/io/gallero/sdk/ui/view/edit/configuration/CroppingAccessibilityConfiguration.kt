/*
 * Holds accessibility label and hint texts for the cancel, done, detect, reset and rotate buttons,
 * and is Serializable so it can be stored as a value in the cropping configuration map.
 */
package io.gallero.sdk.ui.view.edit.configuration

import java.io.Serializable

data class CroppingAccessibilityConfiguration(
    val cancelButtonAccessibilityLabel: String,
    val cancelButtonAccessibilityHint: String,
    val doneButtonAccessibilityLabel: String,
    val doneButtonAccessibilityHint: String,
    val detectButtonAccessibilityLabel: String,
    val detectButtonAccessibilityHint: String,
    val resetButtonAccessibilityLabel: String,
    val resetButtonAccessibilityHint: String,
    val rotateButtonAccessibilityLabel: String,
    val rotateButtonAccessibilityHint: String
) : Serializable
