/*
 * Mutable holder for licence plate screen settings read from JSON. Every field defaults to null,
 * so an absent entry leaves the screen's own default. Some field names differ from the
 * configuration keys, for instance minNumberOfRequiredFramesWithEqualRecognitionResult,
 * topBarButtonsActiveColor and replaceCancelButtonWithIcon. A key string therefore cannot be
 * derived from a field name.
 */
package io.gallero.sdk.ui.view.licenseplate.configuration.json

import app.licenseplate.ScanStrategy
import io.gallero.sdk.ui.configuration.json.JsonCameraModule
import io.gallero.sdk.ui.configuration.json.JsonCameraPreviewMode
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode

/** The licence plate scanner screen's settings as JSON gives them; a null field keeps the screen's default. */
data class LicensePlateScannerJsonConfiguration(
    var cameraModule: JsonCameraModule? = null,
    var cameraOverlayColor: JsonColor? = null,
    var cameraPreviewMode: JsonCameraPreviewMode? = null,
    var cancelButtonTitle: String? = null,
    var confirmationDialogAccentColor: JsonColor? = null,
    var confirmationDialogConfirmButtonFilled: Boolean? = null,
    var confirmationDialogConfirmButtonFilledTextColor: JsonColor? = null,
    var confirmationDialogConfirmButtonTitle: String? = null,
    var confirmationDialogMessage: String? = null,
    var confirmationDialogRetryButtonTitle: String? = null,
    var confirmationDialogTitle: String? = null,
    var enableCameraButtonTitle: String? = null,
    var enableCameraExplanationText: String? = null,
    var finderLineColor: JsonColor? = null,
    var finderLineWidth: Double? = null,
    var finderTextHint: String? = null,
    var finderTextHintColor: JsonColor? = null,
    var flashEnabled: Boolean? = null,
    var maximumNumberOfAccumulatedFrames: Double? = null,
    var minNumberOfRequiredFramesWithEqualRecognitionResult: Double? = null,
    var orientationLockMode: JsonOrientationLockMode? = null,
    var replaceCancelButtonWithIcon: Boolean? = null,
    var scanStrategy: JsonScanStrategy? = null,
    var significantShakeDelay: Double? = null,
    var topBarBackgroundColor: JsonColor? = null,
    var topBarButtonsActiveColor: JsonColor? = null,
    var topBarButtonsInactiveColor: JsonColor? = null,
    var useButtonsAllCaps: Boolean? = null
)

/** The scan strategies as JSON names them. */
enum class JsonScanStrategy { CLASSIC, ML }

/**
 * The when has no else branch and is exhaustive, so adding a JsonScanStrategy constant will not
 * compile until that constant gets an SDK strategy here.
 */
fun JsonScanStrategy.toSdk(): ScanStrategy = when (this) {
    JsonScanStrategy.CLASSIC -> ScanStrategy.LicensePlateClassic
    JsonScanStrategy.ML -> ScanStrategy.LicensePlateML
}
