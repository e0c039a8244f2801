/*
 * Carries the settings for a batch barcode scanning screen as one mutable value object. The
 * settings cover the camera and zoom, the finder, buttons and texts, colors, recognition options,
 * and a nested selection overlay configuration. Every property is nullable and none has a default,
 * so a caller must pass all of them in order, with null marking an unset value. Any code reading
 * the object has to handle null for each field. Most non-primitive fields use wrapper types from
 * the shared JSON configuration package rather than platform types.
 */
package io.gallero.sdk.ui.view.barcode.batch.configuration.json

import io.gallero.sdk.ui.configuration.json.JsonBarcodeDocumentFormat
import io.gallero.sdk.ui.configuration.json.JsonBarcodeFormat
import io.gallero.sdk.ui.configuration.json.JsonCameraModule
import io.gallero.sdk.ui.configuration.json.JsonCameraPreviewMode
import io.gallero.sdk.ui.configuration.json.JsonCodeDensity
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonEngineMode
import io.gallero.sdk.ui.configuration.json.JsonFinderAspectRatio
import io.gallero.sdk.ui.configuration.json.JsonMSIPlesseyChecksumAlgorithm
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode
import io.gallero.sdk.ui.configuration.json.JsonSelectionOverlayConfiguration
import io.gallero.sdk.ui.configuration.json.JsonZoomRange

/**
 * As a data class, its equals, hashCode, toString and copy are generated from every constructor
 * property, including version, screen and overlayConfiguration. Every property is a var, so
 * changing one after the object is used as a key in a hash-based set or map changes its hash code.
 * The copy function is shallow, so the two lists and the nested objects stay shared between the
 * original and the copy.
 */
data class BatchBarcodeScannerJsonConfiguration(
        var version: String?,
        var screen: String?,

        var acceptedDocumentFormats: List<JsonBarcodeDocumentFormat>?,
        var cameraOverlayColor: JsonColor?,
        var cameraModule: JsonCameraModule?,
        var cameraZoomFactor: Double?,
        var cameraZoomRange: JsonZoomRange?,
        var cancelButtonHidden: Boolean?,
        var cancelButtonTitle: String?,
        var doubleTapToZoomEnabled: Boolean?,
        var pinchToZoomEnabled: Boolean?,
        var shouldAnimateZooming: Boolean?,
        var engineMode: JsonEngineMode?,
        var finderLineColor: JsonColor?,
        var finderLineWidth: Double?,
        var finderTextHint: String?,
        var finderTextHintColor: JsonColor?,
        var finderAspectRatio: JsonFinderAspectRatio?,
        var flashButtonHidden: Boolean?,
        var flashButtonTitle: String?,
        var flashEnabled: Boolean?,
        var focusLockEnabled: Boolean?,
        var focusLockPosition: Double?,
        var orientationLockMode: JsonOrientationLockMode?,
        var minimumTextLength: Int?,
        var maximumTextLength: Int?,
        var minimum1DBarcodesQuietZone: Int?,
        var minFocusDistanceLock : Boolean?,
        var stripCheckDigits: Boolean?,
        var successBeepEnabled: Boolean?,
        var topBarBackgroundColor: JsonColor?,
        var topBarButtonsColor: JsonColor?,
        var topBarButtonsInactiveColor: JsonColor?,
        var barcodeFormats: List<JsonBarcodeFormat>?,
        var useButtonsAllCaps: Boolean?,
        var gs1DecodingEnabled: Boolean?,
        var msiPlesseyChecksumAlgorithm: JsonMSIPlesseyChecksumAlgorithm?,
        var lowPowerMode: Boolean?,
        var barcodesCountText: String?,
        var barcodesCountTextColor: JsonColor?,
        var clearButtonTitle: String?,
        var detailsActionColor: JsonColor?,
        var detailsBackgroundColor: JsonColor?,
        var detailsPrimaryColor: JsonColor?,
        var deleteButtonTitle: String?,
        var enableCameraButtonTitle: String?,
        var enableCameraExplanationText: String?,
        var fetchingStateText: String?,
        var noBarcodesTitle: String?,
        var submitButtonTitle: String?,
        var codeDensity: JsonCodeDensity?,
        var decodeStacks1D: Int?,
        var replaceCancelButtonWithIcon: Boolean?,
        var cameraPreviewMode: JsonCameraPreviewMode?,
        var autoCancelTimeout: Int?,
        var initialScanDelay: Double?,

        var overlayConfiguration: JsonSelectionOverlayConfiguration?
)
