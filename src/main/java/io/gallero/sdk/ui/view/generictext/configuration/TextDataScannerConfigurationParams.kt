/*
 * Lists the options of the text data scanner screen. Each option is paired with the string key
 * under which its value is stored in the screen's configuration map, so renaming a key breaks any
 * map built with the old name. The keys do not all match the JSON settings' property names:
 * wordboxHighlightColor here is wordBoxHighlightColor there. A mapping between the two therefore
 * cannot rely on equal names.
 */
package io.gallero.sdk.ui.view.generictext.configuration

/**
 * Each key names an entry in the screen's configuration map.
 */
enum class TextDataScannerConfigurationParams(val key: String) {
    CAMERA_MODULE("cameraModule"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    /**
     * This option is stored under cancelButtonIcon, while the JSON settings call it
     * replaceCancelButtonWithIcon.
     */
    CANCEL_BUTTON_ICON("cancelButtonIcon"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FINDER_TEXT_HINT_COLOR("finderTextHintColor"),
    FLASH_ENABLED("flashEnabled"),
    MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES("maximumNumberOfAccumulatedFrames"),
    MINIMUM_NUMBER_OF_REQUIRED_FRAMES_WITH_EQUAL_RECOGNITION_RESULT("minimumNumberOfRequiredFramesWithEqualRecognitionResult"),
    OCR_RESOLUTION_LIMIT("ocrResolutionLimit"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    SUPPORTED_LANGUAGES("supportedLanguages"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps"),
    WORDBOX_HIGHLIGHT_COLOR("wordboxHighlightColor"),
    WORDBOX_HIGHLIGHT_ENABLED("wordboxHighlightEnabled");
}
