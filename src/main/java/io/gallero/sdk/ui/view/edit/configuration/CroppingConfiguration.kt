/*
 * Collects settings for the cropping screen into a string-keyed map of Serializable values, seeded
 * with the page at construction. Each setter writes one CroppingConfigurationParams key, so a
 * later call for the same setting replaces the earlier value. modifyFromJsonConfiguration copies
 * only the non-null fields of a parsed JSON configuration through those setters, converting
 * colours and nested settings with toSdk first. fromJson parses a JSON string with the helper's
 * Gson instance and applies the result to a fresh configuration for the given page.
 */
package io.gallero.sdk.ui.view.edit.configuration

import androidx.annotation.ColorInt

import app.page.Page

import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode as OrientationMode
import io.gallero.sdk.ui.view.edit.configuration.json.CroppingJsonConfiguration
import io.gallero.sdk.ui.view.edit.configuration.json.toSdk

import java.io.Serializable

/**
 * The page must be Serializable, because the init block stores it as a value of
 * editPolygonConfiguration.
 */
class CroppingConfiguration(page: Page) {

    /**
     * Public and mutable, so callers may also write entries directly; a setting never set is
     * simply absent from the map.
     */
    val editPolygonConfiguration: MutableMap<String, Serializable> = HashMap()

    init {
        // Written at construction so the page entry is present even when no other setting is
        // applied.
        editPolygonConfiguration[CroppingConfigurationParams.PAGE.key] = page
    }

    /**
     * Runs with the JSON object as receiver, so bare field names refer to its properties while
     * setter calls resolve to this configuration. A field that is null, or whose toSdk result is
     * null, is skipped and keeps any earlier value, so applying two JSON objects in turn merges
     * them.
     */
    fun modifyFromJsonConfiguration(jsonConfig: CroppingJsonConfiguration): Unit = with(jsonConfig) {
        // The when lists both orientation values with no else branch, so adding a value to the
        // enum stops this from compiling until it is handled here.
        orientationLockMode?.toSdk()?.let {
            setOrientationLockMode(
                when (it) {
                    CameraOrientationMode.PORTRAIT -> OrientationMode.PORTRAIT
                    CameraOrientationMode.LANDSCAPE -> OrientationMode.LANDSCAPE
                }
            )
        }

        polygonColor?.toSdk()?.let { setPolygonColor(it) }
        anchorPointsColor?.toSdk()?.let { setAnchorPointColor(it) }
        polygonColorMagnetic?.toSdk()?.let { setPolygonColorMagnetic(it) }
        // The width goes through Double and is truncated toward zero, so 2.9 becomes 2 and -1.5
        // becomes -1.
        polygonLineWidth?.let { setPolygonLineWidth(it.toDouble().toInt()) }

        topBarBackgroundColor?.toSdk()?.let { setTopBarBackgroundColor(it) }
        // The JSON's active colour for top-bar buttons fills the general top-bar buttons key.
        topBarButtonsActiveColor?.toSdk()?.let { setTopBarButtonsColor(it) }
        bottomBarBackgroundColor?.toSdk()?.let { setBottomBarBackgroundColor(it) }
        bottomBarButtonsColor?.toSdk()?.let { setBottomBarButtonsColor(it) }
        backgroundColor?.toSdk()?.let { setBackgroundColor(it) }

        cancelButtonTitle?.let { setCancelButtonTitle(it) }
        rotateButtonTitle?.let { setRotateButtonTitle(it) }
        // Booleans are stored whenever present, so an explicit false overwrites an earlier true.
        rotateButtonHidden?.let { setRotateButtonHidden(it) }
        resetButtonTitle?.let { setResetButtonTitle(it) }
        detectButtonTitle?.let { setDetectButtonTitle(it) }
        detectResetButtonHidden?.let { setDetectResetButtonHidden(it) }
        doneButtonTitle?.let { setDoneButtonTitle(it) }

        hintTitle?.let { setHintTitle(it) }
        hintTitleColor?.toSdk()?.let { setHintTitleColor(it) }

        useButtonsAllCaps?.let { setUseButtonsAllCaps(it) }
        swapTopBottomButtons?.let { setSwapTopBottomButtons(it) }

        // The accessibility settings replace any earlier ones as a whole; they are not merged
        // field by field.
        accessibilityConfiguration?.toSdk()?.let { setAccessibilityConfiguration(it) }
    }

    fun setAccessibilityConfiguration(accessibilityConfiguration: CroppingAccessibilityConfiguration) {
        editPolygonConfiguration[CroppingConfigurationParams.ACCESSIBILITY_CONFIGURATION.key] = accessibilityConfiguration
    }

    fun setOrientationLockMode(orientationMode: OrientationMode) {
        editPolygonConfiguration[CroppingConfigurationParams.ORIENTATION_LOCK_MODE.key] = orientationMode
    }

    fun setPolygonColor(@ColorInt polygonColor: Int) {
        editPolygonConfiguration[CroppingConfigurationParams.POLYGON_COLOR.key] = polygonColor
    }

    /**
     * Stored without range checks, so zero or negative widths reach the map unchanged.
     */
    fun setPolygonLineWidth(polygonStrokeWidth: Int) {
        editPolygonConfiguration[CroppingConfigurationParams.POLYGON_LINE_WIDTH.key] = polygonStrokeWidth
    }

    fun setAnchorPointColor(@ColorInt anchorPointsColor: Int) {
        editPolygonConfiguration[CroppingConfigurationParams.ANCHOR_POINTS_COLOR.key] = anchorPointsColor
    }

    fun setPolygonColorMagnetic(@ColorInt polygonColorMagnetic: Int) {
        editPolygonConfiguration[CroppingConfigurationParams.POLYGON_COLOR_MAGNETIC.key] = polygonColorMagnetic
    }

    fun setTopBarBackgroundColor(@ColorInt topBarBackgroundColor: Int) {
        editPolygonConfiguration[CroppingConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] = topBarBackgroundColor
    }

    fun setTopBarButtonsColor(@ColorInt topBarButtonsColor: Int) {
        editPolygonConfiguration[CroppingConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] = topBarButtonsColor
    }

    fun setBottomBarBackgroundColor(@ColorInt bottomBarBackgroundColor: Int) {
        editPolygonConfiguration[CroppingConfigurationParams.BOTTOM_BAR_BACKGROUND_COLOR.key] =
            bottomBarBackgroundColor
    }

    fun setBottomBarButtonsColor(@ColorInt bottomBarButtonsColor: Int) {
        editPolygonConfiguration[CroppingConfigurationParams.BOTTOM_BAR_BUTTONS_COLOR.key] =
            bottomBarButtonsColor
    }

    fun setBackgroundColor(@ColorInt backgroundColor: Int) {
        editPolygonConfiguration[CroppingConfigurationParams.BACKGROUND_COLOR.key] = backgroundColor
    }

    fun setCancelButtonTitle(text: String) {
        editPolygonConfiguration[CroppingConfigurationParams.CANCEL_BUTTON_TITLE.key] = text
    }

    fun setRotateButtonTitle(text: String) {
        editPolygonConfiguration[CroppingConfigurationParams.ROTATE_BUTTON_TITLE.key] = text
    }

    fun setRotateButtonHidden(rotateButtonHidden: Boolean) {
        editPolygonConfiguration[CroppingConfigurationParams.ROTATE_BUTTON_HIDDEN.key] = rotateButtonHidden
    }

    fun setResetButtonTitle(text: String) {
        editPolygonConfiguration[CroppingConfigurationParams.RESET_BUTTON_TITLE.key] = text
    }

    fun setDetectButtonTitle(text: String) {
        editPolygonConfiguration[CroppingConfigurationParams.DETECT_BUTTON_TITLE.key] = text
    }

    fun setDetectResetButtonHidden(detectResetButtonHidden: Boolean) {
        editPolygonConfiguration[CroppingConfigurationParams.DETECT_RESET_BUTTON_HIDDEN.key] = detectResetButtonHidden
    }

    fun setDoneButtonTitle(text: String) {
        editPolygonConfiguration[CroppingConfigurationParams.DONE_BUTTON_TITLE.key] = text
    }

    fun setHintTitle(text: String) {
        editPolygonConfiguration[CroppingConfigurationParams.HINT_TITLE.key] = text
    }

    fun setHintTitleColor(@ColorInt hintTitleColor: Int) {
        editPolygonConfiguration[CroppingConfigurationParams.HINT_TITLE_COLOR.key] = hintTitleColor
    }

    fun setUseButtonsAllCaps(useAllCaps: Boolean) {
        editPolygonConfiguration[CroppingConfigurationParams.USE_BUTTONS_ALL_CAPS.key] = useAllCaps
    }

    fun setSwapTopBottomButtons(swapButtonsColors: Boolean) {
        editPolygonConfiguration[CroppingConfigurationParams.SWAP_TOP_BOTTOM_BUTTONS.key] = swapButtonsColors
    }

    companion object {
        /**
         * Always returns a configuration holding the page; when Gson yields null, no other entry
         * is set.
         */
        fun fromJson(page: Page, input: String): CroppingConfiguration {
            val configuration = GsonHelper.prepareGson()
                .fromJson(input, CroppingJsonConfiguration::class.java)

            return CroppingConfiguration(page).apply {
                configuration?.let { modifyFromJsonConfiguration(it) }
            }
        }
    }
}
