/*
 * Enumerates the keys of the cropping screen's configuration map, pairing each setting with the
 * camel-case string used as its key. The strings are what gets stored and looked up, so two
 * constants must never share one, and changing a string breaks maps built with the old one.
 * Colors, titles, flags and the accessibility entry all share this one key space.
 */
package io.gallero.sdk.ui.view.edit.configuration

/** Keys of the cropping screen's configuration map (CroppingConfiguration writes them, CroppingConfigurationHelper reads them). */
enum class CroppingConfigurationParams(val key: String) {
    PAGE("page"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    POLYGON_COLOR("polygonColor"),
    POLYGON_LINE_WIDTH("polygonLineWidth"),
    ANCHOR_POINTS_COLOR("anchorPointsColor"),
    POLYGON_COLOR_MAGNETIC("polygonColorMagnetic"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    BOTTOM_BAR_BACKGROUND_COLOR("bottomBarBackgroundColor"),
    BOTTOM_BAR_BUTTONS_COLOR("bottomBarButtonsColor"),
    BACKGROUND_COLOR("backgroundColor"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    ROTATE_BUTTON_TITLE("rotateButtonTitle"),
    ROTATE_BUTTON_HIDDEN("rotateButtonHidden"),
    RESET_BUTTON_TITLE("resetButtonTitle"),
    DETECT_BUTTON_TITLE("detectButtonTitle"),
    DETECT_RESET_BUTTON_HIDDEN("detectResetButtonHidden"),
    DONE_BUTTON_TITLE("doneButtonTitle"),
    HINT_TITLE("hintTitle"),
    HINT_TITLE_COLOR("hintTitleColor"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps"),
    ACCESSIBILITY_CONFIGURATION("accessibilityConfiguration"),
    SWAP_TOP_BOTTOM_BUTTONS("swapTopBottomButtons")
}
