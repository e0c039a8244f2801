/*
 * Options of the health insurance card scanner screen, each with the key under which its value
 * sits in the configuration map and in the starting intent's bundle. The base activity reads only
 * the listed keys that the bundle contains, so a value under any other key is ignored.
 */
package io.gallero.sdk.ui.view.hic.configuration

/**
 * Each key names an entry in the screen's configuration map.
 */
enum class HealthInsuranceCardScannerConfigurationParams(val key: String) {
    CAMERA_MODULE("cameraModule"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    CANCEL_BUTTON_ICON("cancelButtonIcon"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    DETECTION_STATUS_FAILED_DETECTION_TEXT("detectionStatusFailedDetectionText"),
    DETECTION_STATUS_FAILED_VALIDATION_TEXT("detectionStatusFailedValidationText"),
    DETECTION_STATUS_SUCCESS_TEXT("detectionStatusSuccessText"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FINDER_TEXT_HINT("finderTextHint"),
    FINDER_TEXT_HINT_COLOR("finderTextHintColor"),
    FLASH_ENABLED("flashEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    /**
     * This option is stored under topBarButtonsColor, while the JSON settings call it
     * topBarButtonsActiveColor.
     */
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps");
}
