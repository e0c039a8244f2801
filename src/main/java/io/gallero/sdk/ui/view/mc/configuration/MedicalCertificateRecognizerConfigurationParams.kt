/*
 * Lists the keys of the medical certificate screen's settings, one constant per setting, each
 * wrapping the string under which that setting is stored. Lookups compare these strings exactly,
 * including case, so renaming a key changes which stored entry it finds.
 */
package io.gallero.sdk.ui.view.mc.configuration

/**
 * Each key names an entry in the screen's configuration map.
 */
enum class MedicalCertificateRecognizerConfigurationParams(val key: String) {
    CAMERA_MODULE("cameraModule"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    ERROR_DIALOG_ACCENT_COLOR("errorDialogAccentColor"),
    ERROR_DIALOG_MESSAGE("errorDialogMessage"),
    ERROR_DIALOG_OK_BUTTON("errorDialogOkButton"),
    ERROR_DIALOG_OK_BUTTON_FILLED("errorDialogOkButtonFilled"),
    ERROR_DIALOG_OK_BUTTON_FILLED_TEXT_COLOR("errorDialogOkButtonFilledTextColor"),
    ERROR_DIALOG_TITLE("errorDialogTitle"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FLASH_ENABLED("flashEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    /**
     * The key keeps the spelling "recognisePatientInfo"; any lookup must use this exact string.
     */
    RECOGNISE_PATIENT_INFO("recognisePatientInfo"),
    RETURN_CROPPED_DOCUMENT_IMAGE("returnCroppedDocumentImage"),
    SHOW_FINDER_OVERLAY("showFinderOverlay"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    USER_GUIDANCE_BACKGROUND_COLOR("userGuidanceBackgroundColor"),
    USER_GUIDANCE_STRING_VALUES("userGuidanceStringValues"),
    USER_GUIDANCE_TEXT_COLOR("userGuidanceTextColor"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps");
}
