/*
 * Declares one constant per setting of the multiple objects detector screen, each holding the
 * string key for that setting. A key is the entry's name in the configuration map and is matched
 * exactly, including case, so renaming one changes which entry it finds.
 */
package io.gallero.sdk.ui.view.multiple_objects.configuration

/**
 * Each key names an entry in the screen's configuration map.
 */
enum class MultipleObjectsDetectorConfigurationParams(val key: String) {
    BATCH_BUTTON_HIDDEN("batchButtonHidden"),
    BATCH_BUTTON_TITLE("batchButtonTitle"),
    BATCH_ENABLED("batchEnabled"),
    BOTTOM_BAR_BACKGROUND_COLOR("bottomBarBackgroundColor"),
    BOTTOM_BAR_BUTTONS_COLOR("bottomBarButtonsColor"),
    CAMERA_BACKGROUND_COLOR("cameraBackgroundColor"),
    CAMERA_MODULE("cameraModule"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    DETECT_OBJECT_ASPECT_RATIO_RANGE("detectObjectAspectRatioRange"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    FLASH_BUTTON_HIDDEN("flashButtonHidden"),
    FLASH_BUTTON_TITLE("flashButtonTitle"),
    FLASH_ENABLED("flashEnabled"),
    /**
     * Only the key is defined here; this enum does not describe or check which values the setting
     * accepts.
     */
    MAX_NUMBER_OF_OBJECTS("maxNumberOfObjects"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    PAGE_COUNTER_BUTTON_TITLE_FORMAT("pageCounterButtonTitleFormat"),
    POLYGON_BACKGROUND_COLOR("polygonBackgroundColor"),
    POLYGON_COLOR("polygonColor"),
    POLYGON_LINE_WIDTH("polygonLineWidth"),
    SHUTTER_BUTTON_INNER_COLOR("shutterButtonInnerColor"),
    SHUTTER_BUTTON_OUTER_COLOR("shutterButtonOuterColor"),
    SHUTTER_SOUND_ENABLED("shutterSoundEnabled"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_ACTIVE_COLOR("topBarButtonsActiveColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps");
}
