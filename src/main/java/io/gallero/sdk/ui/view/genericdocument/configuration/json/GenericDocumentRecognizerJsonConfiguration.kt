/*
 * Describes the generic document screen's settings as decoded from JSON, along with small types
 * for per-field and per-document display text and the conversions to SDK enums. The two toSdk
 * functions map by constant name with valueOf, so each JSON constant needs an SDK constant spelled
 * exactly the same. A missing one throws IllegalArgumentException when the value is converted, not
 * when the JSON is read.
 */
package io.gallero.sdk.ui.view.genericdocument.configuration.json

import io.gallero.genericdocument.entity.FieldProperties
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.ui.configuration.json.JsonCameraModule
import io.gallero.sdk.ui.configuration.json.JsonCameraPreviewMode
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode

/** The generic document screen's settings as JSON gives them; a null field keeps the default. */
data class GenericDocumentRecognizerJsonConfiguration(
    var flashEnabled: Boolean? = null,
    var orientationLockMode: JsonOrientationLockMode? = null,
    var cameraModule: JsonCameraModule? = null,
    var cameraPreviewMode: JsonCameraPreviewMode? = null,
    var topBarBackgroundColor: JsonColor? = null,
    var topBarButtonsActiveColor: JsonColor? = null,
    var topBarButtonsInactiveColor: JsonColor? = null,
    var cameraOverlayColor: JsonColor? = null,
    var finderLineColor: JsonColor? = null,
    var finderLineWidth: Double? = null,
    var fieldsCountTextColor: JsonColor? = null,
    var fieldConfidenceHighColor: JsonColor? = null,
    var fieldConfidenceModerateColor: JsonColor? = null,
    var fieldConfidenceLowColor: JsonColor? = null,
    var fieldConfidenceTextColor: JsonColor? = null,
    var tipTextColor: JsonColor? = null,
    var tipBackgroundColor: JsonColor? = null,
    var detailsBackgroundColor: JsonColor? = null,
    var detailsPrimaryColor: JsonColor? = null,
    var detailsActionColor: JsonColor? = null,
    var cancelButtonTitle: String? = null,
    var clearButtonTitle: String? = null,
    var submitButtonTitle: String? = null,
    var fieldsCountText: String? = null,
    var confidenceValue: String? = null,
    var scanBackSideTitle: String? = null,
    var scanFrontSideTitle: String? = null,
    var startScanningTitle: String? = null,
    var scannedEverythingTitle: String? = null,
    var enableCameraButtonTitle: String? = null,
    var enableCameraExplanationText: String? = null,
    var imageTitle: String? = null,
    var noDataTitle: String? = null,
    var acceptedDocumentTypes: List<JsonRootDocumentType>? = null,
    var sharpnessAcceptanceFactor: Double? = null,
    var fieldsDisplayConfiguration: List<JsonFieldDisplayConfiguration>? = null,
    var documentsDisplayConfiguration: List<JsonDocumentDisplayConfiguration>? = null,
    var excludedFieldTypes: List<String>? = null,
    var useButtonsAllCaps: Boolean? = null,
    var replaceCancelButtonWithIcon: Boolean? = null
)

/**
 * Only the display text is optional; a field entry must always say how the field is shown.
 */
data class JsonFieldDisplayConfiguration(
    val normalizedFieldName: String,
    val defaultDisplayText: String?,
    val defaultDisplayState: JsonFieldDisplayState
)

/**
 * Names a document type by its normalized name, with optional text to show in place of it.
 */
data class JsonDocumentDisplayConfiguration(val normalizedDocumentName: String, val defaultDisplayText: String?)

/**
 * These names must match FieldProperties.DisplayState's constants, since toSdk converts by name:
 * Hidden becomes FieldProperties.DisplayState.Hidden.
 */
enum class JsonFieldDisplayState { AlwaysVisible, VisibleIfNotEmpty, Hidden }

/**
 * Converted by name as well: DeIdCardFront.toSdk() calls
 * RootDocumentType.valueOf("DeIdCardFront").
 */
enum class JsonRootDocumentType { DeIdCardFront, DeIdCardBack, DePassport, DeDriverLicenseFront, DeDriverLicenseBack }

/**
 * valueOf throws IllegalArgumentException if the SDK enum has no constant with this exact name.
 */
fun JsonFieldDisplayState.toSdk() = FieldProperties.DisplayState.valueOf(name)

fun JsonRootDocumentType.toSdk() = RootDocumentType.valueOf(name)
