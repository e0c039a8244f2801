/*
 * Holds the cropping screen's settings as decoded from JSON and turns the accessibility part into
 * the SDK type. Every screen field is nullable but has no default, so whoever builds the object
 * must pass each one, with null meaning not given. toSdk copies the ten accessibility strings by
 * position: label, then hint, for cancel, done, detect, reset and rotate.
 */
package io.gallero.sdk.ui.view.edit.configuration.json

import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode
import io.gallero.sdk.ui.view.edit.configuration.CroppingAccessibilityConfiguration

/** The cropping screen's JSON configuration; CroppingConfiguration.modifyFromJsonConfiguration reads it. */
data class CroppingJsonConfiguration(
    var orientationLockMode: JsonOrientationLockMode?,
    var polygonColor: JsonColor?,
    var anchorPointsColor: JsonColor?,
    var polygonColorMagnetic: JsonColor?,
    var polygonLineWidth: Number?,
    var topBarBackgroundColor: JsonColor?,
    var topBarButtonsActiveColor: JsonColor?,
    var bottomBarBackgroundColor: JsonColor?,
    var bottomBarButtonsColor: JsonColor?,
    var backgroundColor: JsonColor?,
    var cancelButtonTitle: String?,
    var rotateButtonTitle: String?,
    var rotateButtonHidden: Boolean?,
    var resetButtonTitle: String?,
    var detectButtonTitle: String?,
    var detectResetButtonHidden: Boolean?,
    var doneButtonTitle: String?,
    var hintTitle: String?,
    var hintTitleColor: JsonColor?,
    var useButtonsAllCaps: Boolean?,
    var swapTopBottomButtons: Boolean?,
    var accessibilityConfiguration: JsonCroppingAccessibilityConfiguration?
)

/**
 * Unlike the outer class, every string here is declared non-null, so an accessibility block is
 * typed as either complete or absent as a whole.
 */
data class JsonCroppingAccessibilityConfiguration(
    var cancelButtonAccessibilityLabel: String,
    var cancelButtonAccessibilityHint: String,
    var doneButtonAccessibilityLabel: String,
    var doneButtonAccessibilityHint: String,
    var detectButtonAccessibilityLabel: String,
    var detectButtonAccessibilityHint: String,
    var resetButtonAccessibilityLabel: String,
    var resetButtonAccessibilityHint: String,
    var rotateButtonAccessibilityLabel: String,
    var rotateButtonAccessibilityHint: String
)

/**
 * The arguments are positional, so their order must match the constructor of
 * CroppingAccessibilityConfiguration. Swapping a label and its hint here would still compile and
 * would show the wrong text.
 */
fun JsonCroppingAccessibilityConfiguration.toSdk() = CroppingAccessibilityConfiguration(
    cancelButtonAccessibilityLabel, cancelButtonAccessibilityHint,
    doneButtonAccessibilityLabel, doneButtonAccessibilityHint,
    detectButtonAccessibilityLabel, detectButtonAccessibilityHint,
    resetButtonAccessibilityLabel, resetButtonAccessibilityHint,
    rotateButtonAccessibilityLabel, rotateButtonAccessibilityHint
)
