/*
 * Lists the keys of the check recognizer screen's configuration, one constant per setting, each
 * carrying the string under which its value is stored. Lookups go by that string, so changing a
 * key string breaks any map already built with the old one, and no two constants may share a
 * string.
 */
package io.gallero.sdk.ui.view.check.configuration

/**
 * Each key names an entry in the screen's configuration map.
 */
enum class CheckRecognizerConfigurationParams(val key: String) {
    /**
     * The key is the camel-case string, not the constant's name: ACCEPTED_CHECK_STANDARDS.key is
     * "acceptedCheckStandards".
     */
    ACCEPTED_CHECK_STANDARDS("acceptedCheckStandards"),
    CAMERA_MODULE("cameraModule"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    CAPTURE_HIGH_RESOLUTION_IMAGE("captureHighResolutionImage"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    FINDER_ASPECT_RATIO("finderAspectRatio"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FLASH_ENABLED("flashEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    USER_GUIDANCE_BACKGROUND_COLOR("userGuidanceBackgroundColor"),
    USER_GUIDANCE_STRING_VALUES("userGuidanceStringValues"),
    USER_GUIDANCE_TEXT_COLOR("userGuidanceTextColor"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps");
}
