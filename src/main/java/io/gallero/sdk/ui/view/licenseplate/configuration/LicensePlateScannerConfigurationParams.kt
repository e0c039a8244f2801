/*
 * Lists the licence plate screen's configuration keys. The base activity filters the intent bundle
 * by these keys, then applies the parameters one by one in declaration order. A key written with
 * any other spelling, such as a JSON field name, is dropped at that filter.
 */
package io.gallero.sdk.ui.view.licenseplate.configuration

/**
 * Each key names an entry in the screen's configuration map.
 */
enum class LicensePlateScannerConfigurationParams(val key: String) {
    CAMERA_MODULE("cameraModule"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    /**
     * No JSON field has this name; the JSON configuration carries replaceCancelButtonWithIcon
     * instead.
     */
    CANCEL_BUTTON_ICON("cancelButtonIcon"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    CONFIRMATION_DIALOG_ACCENT_COLOR("confirmationDialogAccentColor"),
    CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED("confirmationDialogConfirmButtonFilled"),
    CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED_TEXT_COLOR("confirmationDialogConfirmButtonFilledTextColor"),
    CONFIRMATION_DIALOG_CONFIRM_BUTTON_TITLE("confirmationDialogConfirmButtonTitle"),
    CONFIRMATION_DIALOG_MESSAGE("confirmationDialogMessage"),
    CONFIRMATION_DIALOG_RETRY_BUTTON_TITLE("confirmationDialogRetryButtonTitle"),
    CONFIRMATION_DIALOG_TITLE("confirmationDialogTitle"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FINDER_TEXT_HINT("finderTextHint"),
    FINDER_TEXT_HINT_COLOR("finderTextHintColor"),
    FLASH_ENABLED("flashEnabled"),
    MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES("maximumNumberOfAccumulatedFrames"),
    /**
     * The bundle key is "minEqualFramesResultsCount", not the JSON field name
     * minNumberOfRequiredFramesWithEqualRecognitionResult.
     */
    MIN_EQUAL_FRAMES_RESULTS_COUNT("minEqualFramesResultsCount"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    SCAN_STRATEGY("scanStrategy"),
    SIGNIFICANT_SHAKE_DELAY("significantShakeDelay"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    /**
     * The JSON counterpart is topBarButtonsActiveColor, yet the key here is "topBarButtonsColor".
     */
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps");
}
