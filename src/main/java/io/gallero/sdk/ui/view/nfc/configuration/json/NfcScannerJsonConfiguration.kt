/*
 * Holds the settings for a scanner screen: titles and error texts, button labels, colors, a finder
 * line width, switches for flash, beep and button casing, and camera, preview and orientation
 * modes. Every property is a nullable var, so any setting can be left null or changed after
 * construction; the class applies no defaults of its own.
 */
package io.gallero.sdk.ui.view.nfc.configuration.json

import io.gallero.sdk.ui.configuration.json.JsonCameraModule
import io.gallero.sdk.ui.configuration.json.JsonCameraPreviewMode
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode

/**
 * As a data class, its equals, hashCode, toString and copy cover all of these properties. No
 * property has a default value, so each call must pass every argument, null included, either in
 * this order or by name.
 */
data class NfcScannerJsonConfiguration(
    var version: String?,
    var screen: String?,
    var cameraModule: JsonCameraModule?,
    var cameraOverlayColor: JsonColor?,
    var cancelButtonTitle: String?,
    var cancelButtonHidden: Boolean?,
    var enableCameraButtonTitle: String?,
    var enableCameraExplanationText: String?,
    var finderLineColor: JsonColor?,
    var finderLineWidth: Double?,
    var finderTextHint: String?,
    var finderTextHintColor: JsonColor?,
    var flashButtonHidden: Boolean?,
    var flashButtonTitle: String?,
    var flashEnabled: Boolean?,
    var orientationLockMode: JsonOrientationLockMode?,
    var successBeepEnabled: Boolean?,
    var topBarBackgroundColor: JsonColor?,
    var topBarButtonsActiveColor: JsonColor?,
    var topBarButtonsInactiveColor: JsonColor?,
    var useButtonsAllCaps: Boolean?,
    var scanPassportTitle: String?,
    var holdOverTheChipTitle: String?,
    var downloadingDataTitle: String?,
    var downloadErrorTitle: String?,
    var authenticationErrorTitle: String?,
    var chipDisabledErrorTitle: String?,
    var noChipErrorTitle: String?,
    var retryButtonTitle: String?,
    var progressBarColor: JsonColor?,
    var replaceCancelButtonWithIcon: Boolean?,
    var cameraPreviewMode: JsonCameraPreviewMode?,
    var shouldSavePhotoImageInStorage: Boolean?
)
