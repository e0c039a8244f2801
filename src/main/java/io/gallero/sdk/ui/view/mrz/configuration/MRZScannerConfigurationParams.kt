/*
 * Names the keys that BaseMRZScannerActivity copies from the intent's configuration bundle. It
 * walks values() and keeps each constant whose key the bundle contains, so a setting whose key is
 * missing from this list is never read.
 */
package io.gallero.sdk.ui.view.mrz.configuration

/**
 * Each key names an entry in the screen's configuration map.
 */
enum class MRZScannerConfigurationParams(val key: String) {
    CAMERA_MODULE("cameraModule"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    CANCEL_BUTTON_ICON("cancelButtonIcon"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    FINDER_ASPECT_RATIO("finderAspectRatio"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FINDER_TEXT_HINT("finderTextHint"),
    FINDER_TEXT_HINT_COLOR("finderTextHintColor"),
    FLASH_ENABLED("flashEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    SUCCESS_BEEP_ENABLED("successBeepEnabled"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps");
}
