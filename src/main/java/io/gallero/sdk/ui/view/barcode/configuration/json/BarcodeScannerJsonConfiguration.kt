package io.gallero.sdk.ui.view.barcode.configuration.json

import io.gallero.sdk.ui.configuration.json.JsonBarcodeDocumentFormat
import io.gallero.sdk.ui.configuration.json.JsonBarcodeFormat
import io.gallero.sdk.ui.configuration.json.JsonBarcodeImageGenerationType
import io.gallero.sdk.ui.configuration.json.JsonCameraModule
import io.gallero.sdk.ui.configuration.json.JsonCameraPreviewMode
import io.gallero.sdk.ui.configuration.json.JsonCodeDensity
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonEngineMode
import io.gallero.sdk.ui.configuration.json.JsonFinderAspectRatio
import io.gallero.sdk.ui.configuration.json.JsonMSIPlesseyChecksumAlgorithm
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode
import io.gallero.sdk.ui.configuration.json.JsonSelectionOverlayConfiguration

/** The barcode screen's settings as a JSON configuration gives them; a field left out is null. */
data class BarcodeScannerJsonConfiguration(
        var acceptedDocumentFormats: List<JsonBarcodeDocumentFormat>?,
        var cameraOverlayColor: JsonColor?,
        var cameraModule: JsonCameraModule?,
        var cameraZoomFactor: Double?,
        var cancelButtonTitle: String?,
        var engineMode: JsonEngineMode?,
        var finderLineColor: JsonColor?,
        var finderLineWidth: Double?,
        var finderTextHint: String?,
        var finderTextHintColor: JsonColor?,
        var finderAspectRatio: JsonFinderAspectRatio?,
        var flashButtonInactiveColor: JsonColor?,
        var flashEnabled: Boolean?,
        var orientationLockMode: JsonOrientationLockMode?,
        var minimumTextLength: Int?,
        var maximumTextLength: Int?,
        var minimum1DBarcodesQuietZone: Int?,
        var gs1DecodingEnabled: Boolean?,
        var msiPlesseyChecksumAlgorithm: JsonMSIPlesseyChecksumAlgorithm?,
        var stripCheckDigits: Boolean?,
        var lowPowerMode: Boolean?,
        var codeDensity: JsonCodeDensity?,
        var decodeStacks1D: Int?,
        var successBeepEnabled: Boolean?,
        var topBarBackgroundColor: JsonColor?,
        var topBarButtonsColor: JsonColor?,
        var barcodeFormats: List<JsonBarcodeFormat>?,
        var useButtonsAllCaps: Boolean?,
        var minFocusDistanceLock: Boolean?,
        var replaceCancelButtonWithIcon: Boolean?,
        var cameraPreviewMode: JsonCameraPreviewMode?,
        var autoCancelTimeout: Int?,
        var initialScanDelay: Double?,
        var overlayConfiguration: JsonSelectionOverlayConfiguration?,
        var enableCameraButtonTitle: String?,
        var enableCameraExplanationText: String?,
        var barcodeImageGenerationType: JsonBarcodeImageGenerationType?,
        var delayAfterScan: Double?
)
