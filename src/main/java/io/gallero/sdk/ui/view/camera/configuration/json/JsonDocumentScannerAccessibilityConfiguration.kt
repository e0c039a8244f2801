package io.gallero.sdk.ui.view.camera.configuration.json

/** The accessibility part of the document scanner's JSON configuration; toSdk() maps it. */
data class JsonDocumentScannerAccessibilityConfiguration(
    var flashButtonAccessibilityLabel: String,
    var flashButtonAccessibilityHint: String,
    var multiPageButtonAccessibilityLabel: String,
    var multiPageButtonAccessibilityHint: String,
    var autoSnappingButtonAccessibilityLabel: String,
    var autoSnappingButtonAccessibilityHint: String,
    var cancelButtonAccessibilityLabel: String,
    var cancelButtonAccessibilityHint: String,
    var pageCounterButtonAccessibilityLabel: String,
    var pageCounterAccessibilityHint: String,
    var shutterButtonAccessibilityLabel: String,
    var shutterButtonAccessibilityHint: String
)

/** The page filter as the JSON configuration names it (the constants of ImageFilterType). */
enum class JsonImageFilterType { NONE, BINARIZED, SENSITIVE_BINARIZATION }
