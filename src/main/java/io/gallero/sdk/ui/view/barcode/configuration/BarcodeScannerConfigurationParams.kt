/*
 * Gives each barcode scanner setting a fixed string key. The configuration setters store values in
 * the shared scanningConfiguration map under these keys; for example, setDelayAfterScanMs writes
 * to DELAY_AFTER_SCAN.key.
 */
package io.gallero.sdk.ui.view.barcode.configuration

/**
 * The key string, not the constant name, identifies the map entry, so changing a key string
 * changes where a value is stored.
 */
enum class BarcodeScannerConfigurationParams(val key: String) {
    BARCODE_FILTER("barcodeFilter"),
    BARCODE_FORMATS_FILTER("barcodeFormatsFilter"),
    ACCEPTED_DOCUMENT_FORMATS("acceptedDocumentFormats"),
    ENGINE_MODE("engineMode"),
    DELAY_AFTER_FOCUS_COMPLETE_MS("delayAfterFocusCompleteMs"),
    /**
     * Under this key the map holds a BarcodeImageGenerationType object; fromJson converts the JSON
     * value with toSdk first.
     */
    BARCODE_IMAGE_GENERATION_TYPE("barcodeImageGenerationType"),

    FLASH_ENABLED("flashEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    SUCCESS_BEEP_ENABLED("successBeepEnabled"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    CAMERA_MODULE("cameraModule"),
    CAMERA_ZOOM_FACTOR("cameraZoomFactor"),
    CAMERA_ZOOM_RANGE("cameraZoomRange"),
    LOCK_MIN_FOCUS_DISTANCE("lockMinFocusDistance"),

    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),

    FINDER_ASPECT_RATIO("finderAspectRatio"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_TEXT_HINT_COLOR("finderTextHintColor"),

    CANCEL_BUTTON_TITLE("CancelButtonTitle"),
    CANCEL_BUTTON_ICON("CancelButtonIcon"),
    FINDER_TEXT_HINT("FinderTextHint"),
    ENABLE_CAMERA_EXPLANATION_TEXT("EnableCameraExplanationText"),
    ENABLE_CAMERA_BUTTON_TITLE("EnableCameraButtonTitle"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps"),
    AUTO_CANCEL_TIMEOUT("autoCancelTimeout"),

    INITIAL_SCAN_TIMEOUT("initialScanDelayMs"),
    /**
     * Holds milliseconds; fromJson turns a delayAfterScan of 1.5 into 1500 before storing it.
     */
    DELAY_AFTER_SCAN("delayAfterScanMs"),

    // ----------- Additional parameters
    MINIMUM_TEXT_LENGTH("minimumTextLength"),
    /**
     * From minimumTextLength through decodeStacks1D, the keys repeat the property names of
     * BarcodeScannerAdditionalConfiguration.
     */
    MAXIMUM_TEXT_LENGTH("maximumTextLength"),
    MINIMUM_1D_QUIET_ZONE_SIZE("minimum1DQuietZoneSize"),
    GS1_DECODING_ENABLED("gs1DecodingEnabled"),
    MSI_PLESSEY_CHECKSUM_ALGORITHMS("msiPlesseyChecksumAlgorithms"),
    STRIP_CHECK_DIGITS("stripCheckDigits"),
    LOW_POWER_MODE("lowPowerMode"),
    CODE_DENSITY("codeDensity"),
    DECODE_STACKS_1D("decodeStacks1D"),
    BARCODE_SELECTION_OVERLAY_CONFIGURATION("barcodeSelectionOverlayConfiguration");
}
