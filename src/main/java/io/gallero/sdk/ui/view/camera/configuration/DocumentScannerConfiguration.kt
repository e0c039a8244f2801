package io.gallero.sdk.ui.view.camera.configuration

import androidx.annotation.ColorInt

import app.page.PageProcessor

import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfigurationParams.*
import io.gallero.sdk.ui.view.camera.configuration.json.DocumentScannerJsonConfiguration
import io.gallero.sdk.ui.view.camera.configuration.json.toSdk

import java.io.Serializable
import java.util.HashMap

import kotlin.math.max
import kotlin.math.min

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode as PreviewMode

/**
 * Collects scanner settings as key/value pairs in cameraConfiguration. Each setter writes one
 * entry, and apart from image scale no value is validated or range-checked here.
 */
class DocumentScannerConfiguration {

    companion object {
        /**
         * Builds a fresh configuration and applies only the fields present in the JSON. Parse
         * errors from Gson propagate to the caller.
         */
        fun fromJson(input: String): DocumentScannerConfiguration {
            val jsonConfig = GsonHelper.prepareGson().fromJson(input, DocumentScannerJsonConfiguration::class.java)
            val configuration = DocumentScannerConfiguration()
            jsonConfig?.let { configuration.modifyFromJsonConfiguration(it) }
            return configuration
        }
    }

    /**
     * Holds one entry per parameter key, and the most recent setter call wins. A key with no entry
     * has not been configured by this object. Every stored value must be Serializable. The map is
     * a plain HashMap with no synchronization, so concurrent writes from several threads need
     * outside coordination.
     */
    val cameraConfiguration: MutableMap<String, Serializable> = HashMap()

    /**
     * The duration is stored as an Int under the hardware snap button key. If no argument is
     * given, 25 milliseconds is used. No method here removes the entry again.
     */
    fun enableHardwareSnapButton(longPressDurationMilliseconds: Int = 25) {
        cameraConfiguration[HARDWARE_SNAP_BUTTON.key] = longPressDurationMilliseconds
    }

    /**
     * Copies every non-null field of the JSON configuration into the map. Null fields leave
     * existing entries untouched, so this merges over earlier settings rather than resetting them.
     * A later setter call for the same key replaces the value.
     */
    fun modifyFromJsonConfiguration(jsonConfig: DocumentScannerJsonConfiguration) {
        jsonConfig.acceptedAngleScore?.let { this.setAcceptedAngleScore(it.toDouble()) }
        jsonConfig.acceptedSizeScore?.let { this.setAcceptedSizeScore(it.toDouble()) }
        jsonConfig.accessibilityConfiguration?.let { this.setAccessibilityConfiguration(it.toSdk()) }
        jsonConfig.autoSnappingButtonHidden?.let { this.setAutoSnappingButtonHidden(it) }
        jsonConfig.autoSnappingButtonTitle?.let { this.setAutoSnappingButtonTitle(it) }
        jsonConfig.autoSnappingEnabled?.let { this.setAutoSnappingEnabled(it) }
        // The number is widened to Double and then narrowed to Float. Unlike image scale, no range
        // clamping is applied to the sensitivity.
        jsonConfig.autoSnappingSensitivity?.let { this.setAutoSnappingSensitivity(it.toDouble().toFloat()) }
        jsonConfig.bottomBarBackgroundColor?.let { this.setBottomBarBackgroundColor(it.toSdk()) }
        jsonConfig.bottomBarButtonsColor?.let { this.setBottomBarButtonsColor(it.toSdk()) }
        jsonConfig.cameraBackgroundColor?.let { this.setCameraBackgroundColor(it.toSdk()) }
        jsonConfig.cameraModule?.let { this.setCameraModule(it.toSdk()) }
        jsonConfig.cameraPreviewMode?.let { this.setCameraPreviewMode(it.toSdk()) }
        jsonConfig.cancelButtonTitle?.let { this.setCancelButtonTitle(it) }
        // Both dimensions are truncated to Int. For example, 1000.9 becomes 1000.
        jsonConfig.documentImageSizeLimit?.let { this.setDocumentImageSizeLimit(it.height.toInt(), it.width.toInt()) }
        jsonConfig.enableCameraButtonTitle?.let { this.setEnableCameraButtonTitle(it) }
        jsonConfig.enableCameraExplanationText?.let { this.setEnableCameraExplanationText(it) }
        jsonConfig.flashButtonHidden?.let { this.setFlashButtonHidden(it) }
        jsonConfig.flashButtonTitle?.let { this.setFlashButtonTitle(it) }
        jsonConfig.flashEnabled?.let { this.setFlashEnabled(it) }
        jsonConfig.ignoreBadAspectRatio?.let { this.setIgnoreBadAspectRatio(it) }
        // Goes through setImageScale, so JSON values outside 0..1 are clamped here as well.
        jsonConfig.imageScale?.let { this.setImageScale(it.toDouble().toFloat()) }
        // The converted value is null-checked separately, so a mode that converts to null leaves
        // any earlier orientation setting in place.
        jsonConfig.orientationLockMode?.toSdk()?.let { this.setOrientationLockMode(it) }
        jsonConfig.maxNumberOfPages?.let { this.setMaxNumberOfPages(it.toInt()) }
        jsonConfig.multiPageButtonHidden?.let { this.setMultiPageButtonHidden(it) }
        jsonConfig.multiPageButtonTitle?.let { this.setMultiPageButtonTitle(it) }
        jsonConfig.multiPageEnabled?.let { this.setMultiPageEnabled(it) }
        jsonConfig.pageCounterButtonTitle?.let { this.setPageCounterButtonTitle(it) }
        jsonConfig.polygonAutoSnapProgressColor?.let { this.setPolygonAutoSnapProgressColor(it.toSdk()) }
        jsonConfig.polygonAutoSnapProgressEnabled?.let { this.setPolygonAutoSnapProgressEnabled(it) }
        // Double.toInt truncates toward zero. For example, 2.7 becomes 2 and -1.9 becomes -1.
        jsonConfig.polygonAutoSnapProgressLineWidth?.let { this.setPolygonAutoSnapProgressLineWidth(it.toDouble().toInt()) }
        jsonConfig.polygonBackgroundColor?.let { this.setPolygonBackgroundColor(it.toSdk()) }
        jsonConfig.polygonBackgroundColorOK?.let { this.setPolygonBackgroundColorOK(it.toSdk()) }
        jsonConfig.polygonColor?.let { this.setPolygonColor(it.toSdk()) }
        jsonConfig.polygonColorOK?.let { this.setPolygonColorOK(it.toSdk()) }
        jsonConfig.polygonCornerRadius?.let { this.setPolygonCornerRadius(it.toDouble().toInt()) }
        jsonConfig.polygonLineWidth?.let { this.setPolygonLineWidth(it.toDouble().toInt()) }
        jsonConfig.shutterButtonAutoInnerColor?.let { this.setShutterButtonAutoInnerColor(it.toSdk()) }
        jsonConfig.shutterButtonAutoOuterColor?.let { this.setShutterButtonAutoOuterColor(it.toSdk()) }
        jsonConfig.shutterButtonHidden?.let { this.setShutterButtonHidden(it) }
        jsonConfig.shutterButtonIndicatorColor?.let { this.setShutterButtonAutoInnerColor(it.toSdk()) }
        jsonConfig.shutterButtonManualInnerColor?.let { this.setShutterButtonManualInnerColor(it.toSdk()) }
        jsonConfig.shutterButtonManualOuterColor?.let { this.setShutterButtonManualOuterColor(it.toSdk()) }
        jsonConfig.textHintBadAngles?.let { this.setTextHintBadAngles(it) }
        jsonConfig.textHintBadAspectRatio?.let { this.setTextHintBadAspectRatio(it) }
        jsonConfig.textHintNothingDetected?.let { this.setTextHintNothingDetected(it) }
        jsonConfig.textHintOK?.let { this.setTextHintOK(it) }
        jsonConfig.textHintTooDark?.let { this.setTextHintTooDark(it) }
        jsonConfig.textHintTooNoisy?.let { this.setTextHintTooNoisy(it) }
        jsonConfig.textHintTooSmall?.let { this.setTextHintTooSmall(it) }
        jsonConfig.topBarBackgroundColor?.let { this.setTopBarBackgroundColor(it.toSdk()) }
        jsonConfig.topBarButtonsActiveColor?.let { this.setTopBarButtonsActiveColor(it.toSdk()) }
        jsonConfig.topBarButtonsInactiveColor?.let { this.setTopBarButtonsInactiveColor(it.toSdk()) }
        jsonConfig.useButtonsAllCaps?.let { this.setUseButtonsAllCaps(it) }
        jsonConfig.userGuidanceBackgroundColor?.let { this.setUserGuidanceBackgroundColor(it.toSdk()) }
        jsonConfig.userGuidanceTextColor?.let { this.setUserGuidanceTextColor(it.toSdk()) }
    }

    /**
     * The accepted angle score of the detected polygon of the document.
     */
    fun setAcceptedAngleScore(angleScore: Double) {
        // Stored as given, with no range check.
        cameraConfiguration[ACCEPTED_ANGLE_SCORE.key] = angleScore
    }

    /**
     * The minimal required size score for the detected polygon.
     */
    fun setAcceptedSizeScore(sizeScore: Double) {
        // Stored as given, with no range check.
        cameraConfiguration[ACCEPTED_SIZE_SCORE.key] = sizeScore
    }

    /**
     * Document scanner accessibility configuration
     */
    fun setAccessibilityConfiguration(accessibilityConfiguration: DocumentScannerAccessibilityConfiguration) {
        cameraConfiguration[ACCESSIBILITY_CONFIGURATION.key] = accessibilityConfiguration
    }

    /**
     * Set to `true` to make the Auto-Snapping button invisible.
     */
    fun setAutoSnappingButtonHidden(hidden: Boolean) {
        cameraConfiguration[AUTO_SNAPPING_BUTTON_HIDDEN.key] = hidden
    }

    /**
     * Auto-Snapping button title
     */
    fun setAutoSnappingButtonTitle(autoSnappingButtonTitle: String) {
        cameraConfiguration[AUTO_SNAPPING_BUTTON_TITLE.key] = autoSnappingButtonTitle
    }

    /**
     * Enables/Disables Auto Snapping mechanism
     */
    fun setAutoSnappingEnabled(enabled: Boolean) {
        cameraConfiguration[AUTO_SNAPPING_ENABLED.key] = enabled
    }

    /**
     * Sensitivity of the Auto-Snapping to the detected polygon.
     */
    fun setAutoSnappingSensitivity(sensitivity: Float) {
        // Stored unchanged, and out-of-range values are kept.
        cameraConfiguration[AUTO_SNAPPING_SENSITIVITY.key] = sensitivity
    }

    /**
     * Background color of the bottom action bar.
     */
    fun setBottomBarBackgroundColor(color: Int) {
        cameraConfiguration[BOTTOM_BAR_BACKGROUND_COLOR.key] = color
    }

    /**
     * Tint color of the buttons on bottom action bar.
     */
    fun setBottomBarButtonsColor(color: Int) {
        cameraConfiguration[BOTTOM_BAR_BUTTONS_COLOR.key] = color
    }

    /**
     * Background color of the camera.
     */
    fun setCameraBackgroundColor(color: Int) {
        cameraConfiguration[CAMERA_BACKGROUND_COLOR.key] = color
    }

    /**
     * Set camera module.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        cameraConfiguration[CAMERA_MODULE.key] = cameraModule
    }

    /**
     * Set camera preview mode.
     */
    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        cameraConfiguration[CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    /**
     * Text of the cancel button.
     */
    fun setCancelButtonTitle(cancelButtonTitle: String) {
        cameraConfiguration[CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    /**
     * Add delay after "Focus complete" event in milliseconds.
     */
    fun setDelayAfterFocusCompleteMs(delay: Long) {
        // Stored as a Long, so the map entry keeps Long type for this key.
        cameraConfiguration[DELAY_AFTER_FOCUS_COMPLETE_MS.key] = delay
    }

    /**
     * Set the maximum allowed size of the captured page.
     */
    fun setDocumentImageSizeLimit(height: Int, width: Int) {
        // The parameters arrive height first, but Size receives width first, so callers must pass
        // height before width.
        cameraConfiguration[DOCUMENT_IMAGE_SIZE_LIMIT.key] = PageProcessor.Configuration.Size(width, height)
    }

    /**
     * Enables/disables drawing of page shadows.
     */
    fun setDrawPolygonShadows(draw: Boolean) {
        cameraConfiguration[POLYGON_DRAW_SHADOWS.key] = draw
    }

    /**
     * Text of the Enable camera preview button.
     */
    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        cameraConfiguration[ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
    }

    /**
     * Explanation text asking to enable the camera.
     */
    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        cameraConfiguration[ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
    }

    /**
     * Set to `true` to make the Flash button invisible.
     */
    fun setFlashButtonHidden(hidden: Boolean) {
        cameraConfiguration[FLASH_BUTTON_HIDDEN.key] = hidden
    }

    /**
     * Text of the flash button.
     */
    fun setFlashButtonTitle(flashButtonTitle: String) {
        cameraConfiguration[FLASH_BUTTON_TITLE.key] = flashButtonTitle
    }

    /**
     * Enable/Disable flash
     */
    fun setFlashEnabled(enabled: Boolean) {
        cameraConfiguration[FLASH_ENABLED.key] = enabled
    }

    /**
     * If set to `true` capture as high resolution photo as possible.
     */
    fun setForceMaxSnappingSize(force: Boolean) {
        cameraConfiguration[FORCE_MAX_SNAPPING_SIZE.key] = force
    }

    /**
     * Enables/disables forced user guidance.
     */
    fun setForceUserGuidance(force: Boolean) {
        cameraConfiguration[FORCE_USER_GUIDANCE.key] = force
    }

    /**
     * Set to `true` if you want to capture pages even with bad aspect ratio.
     */
    fun setIgnoreBadAspectRatio(ignore: Boolean) {
        cameraConfiguration[IGNORE_BAD_ASPECT_RATIO.key] = ignore
    }

    /**
     * Set to the type of image filtering required.
     */
    fun setImageFilterType(imageFilterType: ImageFilterType) {
        cameraConfiguration[IMAGE_FILTER_TYPE.key] = imageFilterType
    }

    /**
     * [0.0f .. 1.0f]
     * Image scale; values outside the range are clamped.
     */
    fun setImageScale(imageScale: Float) {
        // Clamps the value to 0..1. For example, 1.5 is stored as 1.0, -0.2 as 0.0, and 0.4 as
        // 0.4.
        val scaleValue = min(max(0f, imageScale), 1f)
        cameraConfiguration[IMAGE_SCALE.key] = scaleValue
    }

    /**
     * Maximum number of pages that can be captured in a single Document Scanner instance.
     */
    fun setMaxNumberOfPages(maxNumberOfPages: Int) {
        // Stored as given. Zero or negative values are not rejected here.
        cameraConfiguration[MAX_NUMBER_OF_PAGES.key] = maxNumberOfPages
    }

    /**
     * Set to `true` to make the Multi-Page button invisible.
     */
    fun setMultiPageButtonHidden(hidden: Boolean) {
        cameraConfiguration[MULTI_PAGE_BUTTON_HIDDEN.key] = hidden
    }

    /**
     * Multi-Page button title
     */
    fun setMultiPageButtonTitle(multiPageButtonTitle: String) {
        cameraConfiguration[MULTI_PAGE_BUTTON_TITLE.key] = multiPageButtonTitle
    }

    /**
     * Enable/Disable multi-page capture mode.
     */
    fun setMultiPageEnabled(enabled: Boolean) {
        cameraConfiguration[MULTI_PAGE_ENABLED.key] = enabled
    }

    /**
     * Set the camera orientation in which the capturing activity will run.
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        cameraConfiguration[ORIENTATION_LOCK_MODE.key] = cameraOrientationMode
    }

    /**
     * Page counter button title
     */
    fun setPageCounterButtonTitle(pageCounterButtonTitle: String) {
        cameraConfiguration[PAGE_COUNTER_BUTTON_TITLE.key] = pageCounterButtonTitle
    }

    /**
     * Color of the Auto-Snapping progress arc on the polygon.
     */
    fun setPolygonAutoSnapProgressColor(@ColorInt color: Int) {
        cameraConfiguration[POLYGON_PROGRESS_COLOR.key] = color
    }

    /**
     * Enables or disables the Auto-Snapping progress arc on the polygon.
     */
    fun setPolygonAutoSnapProgressEnabled(enabled: Boolean) {
        cameraConfiguration[POLYGON_PROGRESS_ENABLED.key] = enabled
    }

    /**
     * Line Width of the progress arc.
     */
    fun setPolygonAutoSnapProgressLineWidth(progressLineWidth: Int) {
        // The width is stored as an Int. When it comes from JSON, any fractional part has already
        // been truncated.
        cameraConfiguration[POLYGON_PROGRESS_LINE_WIDTH.key] = progressLineWidth
    }

    /**
     * Background color of the polygon.
     */
    fun setPolygonBackgroundColor(@ColorInt color: Int) {
        cameraConfiguration[POLYGON_BACKGROUND_COLOR.key] = color
    }

    /**
     * Background color of the polygon when it is OK.
     */
    fun setPolygonBackgroundColorOK(@ColorInt color: Int) {
        cameraConfiguration[POLYGON_BACKGROUND_COLOR_OK.key] = color
    }

    /**
     * Color of the polygon.
     */
    fun setPolygonColor(@ColorInt color: Int) {
        cameraConfiguration[POLYGON_COLOR.key] = color
    }

    /**
     * Color of the polygon when it is OK.
     */
    fun setPolygonColorOK(@ColorInt color: Int) {
        cameraConfiguration[POLYGON_COLOR_OK.key] = color
    }

    /**
     * Corner radius of the polygon.
     */
    fun setPolygonCornerRadius(polygonCornerRadius: Int) {
        // The radius is stored as an Int. When it comes from JSON, any fractional part has already
        // been truncated.
        cameraConfiguration[POLYGON_CORNER_RADIUS.key] = polygonCornerRadius
    }

    /**
     * Line width of the polygon.
     */
    fun setPolygonLineWidth(polygonLineWidth: Int) {
        // The width is stored as an Int. When it comes from JSON, any fractional part has already
        // been truncated.
        cameraConfiguration[POLYGON_LINE_WIDTH.key] = polygonLineWidth
    }

    /**
     * Color of the inner part of the Auto-Snapping button.
     */
    fun setShutterButtonAutoInnerColor(@ColorInt color: Int) {
        cameraConfiguration[SHUTTER_BUTTON_AUTO_INNER_COLOR.key] = color
    }

    /**
     * Color of the outer part of the Auto-Snapping button.
     */
    fun setShutterButtonAutoOuterColor(@ColorInt color: Int) {
        cameraConfiguration[SHUTTER_BUTTON_AUTO_OUTER_COLOR.key] = color
    }

    /**
     * Set to`true` to make the shutter button in the bottom toolbar invisible.
     */
    fun setShutterButtonHidden(hidden: Boolean) {
        cameraConfiguration[SHUTTER_BUTTON_HIDDEN.key] = hidden
    }

    /**
     * Color of the inner part of the manual camera button.
     */
    fun setShutterButtonManualInnerColor(@ColorInt color: Int) {
        cameraConfiguration[SHUTTER_BUTTON_MANUAL_INNER_COLOR.key] = color
    }

    /**
     * Color of the outer part of the manual camera button.
     */
    fun setShutterButtonManualOuterColor(@ColorInt color: Int) {
        cameraConfiguration[SHUTTER_BUTTON_MANUAL_OUTER_COLOR.key] = color
    }

    /**
     * Enables or disables the shutter sound.
     */
    fun setShutterSoundEnabled(enabled: Boolean) {
        cameraConfiguration[SHUTTER_SOUND_ENABLED.key] = enabled
    }

    /**
     * Text of the "detected bad angles" hint.
     */
    fun setTextHintBadAngles(textBadAngles: String) {
        cameraConfiguration[TEXT_HINT_BAD_ANGLES.key] = textBadAngles
    }

    /**
     * Text of the "detected bad aspect ratio" hint.
     */
    fun setTextHintBadAspectRatio(textHintBadAspectRatio: String) {
        cameraConfiguration[TEXT_HINT_BAD_ASPECT_RATIO.key] = textHintBadAspectRatio
    }

    /**
     * Text of the "nothing detected" hint.
     */
    fun setTextHintNothingDetected(textHintNothingDetected: String) {
        cameraConfiguration[TEXT_HINT_NOTHING_DETECTED.key] = textHintNothingDetected
    }

    /**
     * Text of the "document detected" hint.
     */
    fun setTextHintOK(textHintDontMove: String) {
        cameraConfiguration[TEXT_HINT_OK.key] = textHintDontMove
    }

    /**
     * Text of the "too dark" hint.
     */
    fun setTextHintTooDark(textHintTooDark: String) {
        cameraConfiguration[TEXT_HINT_TOO_DARK.key] = textHintTooDark
    }

    /**
     * Text of the "too noisy" hint.
     */
    fun setTextHintTooNoisy(textHintTooNoisy: String) {
        cameraConfiguration[TEXT_HINT_TOO_NOISY.key] = textHintTooNoisy
    }

    /**
     * Text of the "too small" hint.
     */
    fun setTextHintTooSmall(textHintTooSmall: String) {
        cameraConfiguration[TEXT_HINT_TOO_SMALL.key] = textHintTooSmall
    }

    /**
     * Background color of the top action bar.
     */
    fun setTopBarBackgroundColor(color: Int) {
        cameraConfiguration[TOP_BAR_BACKGROUND_COLOR.key] = color
    }

    /**
     * Color of the top bar buttons in active state.
     */
    fun setTopBarButtonsActiveColor(color: Int) {
        cameraConfiguration[TOP_BAR_BUTTONS_ACTIVE_COLOR.key] = color
    }

    /**
     * Color of the top bar buttons in inactive state.
     */
    fun setTopBarButtonsInactiveColor(color: Int) {
        cameraConfiguration[TOP_BAR_BUTTONS_INACTIVE_COLOR.key] = color
    }

    /**
     * Set if buttons show text in use ALL CAPS.
     */
    fun setUseButtonsAllCaps(useAllCaps: Boolean) {
        cameraConfiguration[USE_BUTTONS_ALL_CAPS.key] = useAllCaps
    }

    /**
     * Background color of the document scanner user guidance text.
     */
    fun setUserGuidanceBackgroundColor(color: Int) {
        cameraConfiguration[USER_GUIDANCE_BACKGROUND_COLOR.key] = color
    }

    /**
     * Text color of the document scanner user guidance.
     */
    fun setUserGuidanceTextColor(color: Int) {
        cameraConfiguration[USER_GUIDANCE_TEXT_COLOR.key] = color
    }
}
