/*
 * Collects Workflow Scanner options into one map from string keys to Serializable values. Each
 * setter writes a single entry under a key taken from the matching
 * WorkflowScannerConfigurationParams constant. getCameraConfiguration hands that same map to
 * whatever reads the options. The setters can be called in any order, and when one option is set
 * twice the last call wins. Options that are never set have no entry in the map. Only
 * setImageScale changes its input before storing it; every other setter stores its argument
 * exactly as given.
 */
package io.gallero.sdk.ui.view.workflow.configuration

import app.page.PageProcessor
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode as PreviewMode
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams.*
import java.io.Serializable
import kotlin.math.max
import kotlin.math.min

/**
 * Configuration class for customising the Workflow Scanner.
 */
class WorkflowScannerConfiguration {

    /**
     * Every setter writes into this map, using the key of its WorkflowScannerConfigurationParams
     * entry. The values are boxed primitives, strings, enums or other objects, and put only
     * compiles for types that implement Serializable. A HashMap keeps one value per key and does
     * not remember insertion order.
     */
    private val cameraConfiguration: MutableMap<String, Serializable> = HashMap()

    /**
     * Returns the same map instance typed as a read-only Map rather than a snapshot. Setters
     * called after this still show up through the returned reference.
     */
    fun getCameraConfiguration(): Map<String, Serializable> = cameraConfiguration

    /**
     * The score is boxed as a Double and stored with no range check.
     */
    fun setAcceptedAngleScore(score: Double) { cameraConfiguration.put(ACCEPTED_ANGLE_SCORE.key, score) }

    fun setAcceptedSizeScore(score: Double) { cameraConfiguration.put(ACCEPTED_SIZE_SCORE.key, score) }

    /**
     * Sensitivity is stored as a Float, while the angle and size scores are Doubles. Code reading
     * the map must cast to the matching boxed type.
     */
    fun setAutoSnappingSensitivity(sensitivity: Float) { cameraConfiguration.put(AUTO_SNAPPING_SENSITIVITY.key, sensitivity) }

    /**
     * Color setters store the raw Int unchanged and apply no format check.
     */
    fun setBottomBarBackgroundColor(color: Int) { cameraConfiguration.put(BOTTOM_BAR_BACKGROUND_COLOR.key, color) }

    fun setCameraBackgroundColor(color: Int) { cameraConfiguration.put(CAMERA_BACKGROUND_COLOR.key, color) }

    /**
     * The CameraModule object goes into the map as it is, which requires its type to be
     * Serializable.
     */
    fun setCameraModule(cameraModule: CameraModule) { cameraConfiguration.put(CAMERA_MODULE.key, cameraModule) }

    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) { cameraConfiguration.put(CAMERA_PREVIEW_MODE.key, cameraPreviewMode) }

    fun setCancelButtonIcon(icon: Int) { cameraConfiguration.put(CANCEL_BUTTON_ICON.key, icon) }

    fun setCancelButtonTitle(cancelButtonTitle: String) { cameraConfiguration.put(CANCEL_BUTTON_TITLE.key, cancelButtonTitle) }

    fun setCleanupOnCancel(cleanupOnCancel: Boolean) { cameraConfiguration.put(CLEANUP_ON_CANCEL.key, cleanupOnCancel) }

    /**
     * The delay is kept as a Long number of milliseconds, and negative values are not rejected
     * here.
     */
    fun setDelayAfterFocusCompleteMs(delayMs: Long) { cameraConfiguration.put(DELAY_AFTER_FOCUS_COMPLETE_MS.key, delayMs) }

    /**
     * Width and height are wrapped together in one PageProcessor.Configuration.Size under a single
     * key, so both limits are always replaced at once. For example,
     * setDocumentImageSizeLimit(2000, 3000) stores Size(2000, 3000).
     */
    fun setDocumentImageSizeLimit(width: Int, height: Int) {
        cameraConfiguration.put(
            DOCUMENT_IMAGE_SIZE_LIMIT.key,
            PageProcessor.Configuration.Size(width, height)
        )
    }

    fun setDrawPolygonShadows(drawShadows: Boolean) { cameraConfiguration.put(POLYGON_DRAW_SHADOWS.key, drawShadows) }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        cameraConfiguration.put(ENABLE_CAMERA_BUTTON_TITLE.key, enableCameraButtonTitle)
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        cameraConfiguration.put(ENABLE_CAMERA_EXPLANATION_TEXT.key, enableCameraExplanationText)
    }

    fun setFinderBackgroundColor(color: Int) { cameraConfiguration.put(FINDER_BACKGROUND_COLOR.key, color) }

    fun setFinderLineColor(color: Int) { cameraConfiguration.put(FINDER_LINE_COLOR.key, color) }

    fun setFlashButtonHidden(hidden: Boolean) { cameraConfiguration.put(FLASH_BUTTON_HIDDEN.key, hidden) }

    fun setFlashEnabled(enabled: Boolean) { cameraConfiguration.put(FLASH_ENABLED.key, enabled) }

    fun setHintBackgroundColor(color: Int) { cameraConfiguration.put(HINT_BACKGROUND_COLOR.key, color) }

    fun setHintCornerRadius(radius: Int) { cameraConfiguration.put(HINT_CORNER_RADIUS.key, radius) }

    fun setIgnoreBadAspectRatio(ignore: Boolean) { cameraConfiguration.put(IGNORE_BAD_ASPECT_RATIO.key, ignore) }

    // Clamped to the range 0..1
    fun setImageScale(scale: Float) { cameraConfiguration.put(IMAGE_SCALE.key, min(max(0f, scale), 1f)) }

    fun setMessageTextColor(color: Int) { cameraConfiguration.put(MESSAGE_TEXT_COLOR.key, color) }

    /**
     * The orientation mode type comes from the base configuration package and is referenced by its
     * full path instead of being imported.
     */
    fun setOrientationLockMode(cameraOrientationMode: io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode) {
        cameraConfiguration.put(ORIENTATION_LOCK_MODE.key, cameraOrientationMode)
    }

    /**
     * The progress color, the enabled flag and the line width are three independent keys, and none
     * of these setters checks the others.
     */
    fun setPolygonAutoSnapProgressColor(color: Int) { cameraConfiguration.put(POLYGON_PROGRESS_COLOR.key, color) }

    fun setPolygonAutoSnapProgressEnabled(enabled: Boolean) { cameraConfiguration.put(POLYGON_PROGRESS_ENABLED.key, enabled) }

    fun setPolygonAutoSnapProgressLineWidth(width: Int) { cameraConfiguration.put(POLYGON_PROGRESS_LINE_WIDTH.key, width) }

    fun setPolygonBackgroundColor(color: Int) { cameraConfiguration.put(POLYGON_BACKGROUND_COLOR.key, color) }

    fun setPolygonBackgroundColorOK(color: Int) { cameraConfiguration.put(POLYGON_BACKGROUND_COLOR_OK.key, color) }

    fun setPolygonColor(color: Int) { cameraConfiguration.put(POLYGON_COLOR.key, color) }

    fun setPolygonColorOK(color: Int) { cameraConfiguration.put(POLYGON_COLOR_OK.key, color) }

    fun setPolygonCornerRadius(radius: Int) { cameraConfiguration.put(POLYGON_CORNER_RADIUS.key, radius) }

    fun setPolygonLineWidth(width: Int) { cameraConfiguration.put(POLYGON_LINE_WIDTH.key, width) }

    /**
     * Auto and manual shutter colors use separate keys, each with inner and outer variants, which
     * gives four independent entries.
     */
    fun setShutterButtonAutoInnerColor(color: Int) { cameraConfiguration.put(SHUTTER_BUTTON_AUTO_INNER_COLOR.key, color) }

    fun setShutterButtonAutoOuterColor(color: Int) { cameraConfiguration.put(SHUTTER_BUTTON_AUTO_OUTER_COLOR.key, color) }

    fun setShutterButtonManualInnerColor(color: Int) { cameraConfiguration.put(SHUTTER_BUTTON_MANUAL_INNER_COLOR.key, color) }

    fun setShutterButtonManualOuterColor(color: Int) { cameraConfiguration.put(SHUTTER_BUTTON_MANUAL_OUTER_COLOR.key, color) }

    fun setShutterSoundEnabled(enabled: Boolean) { cameraConfiguration.put(SHUTTER_SOUND_ENABLED.key, enabled) }

    fun setSuccessBeepEnabled(enabled: Boolean) { cameraConfiguration.put(SUCCESS_BEEP_ENABLED.key, enabled) }

    /**
     * Hint texts are stored word for word. An empty string is stored like any other value rather
     * than removing the key.
     */
    fun setTextHintBadAngles(textBadAngles: String) { cameraConfiguration.put(TEXT_HINT_BAD_ANGLES.key, textBadAngles) }

    fun setTextHintBadAspectRatio(textHintBadAspectRatio: String) {
        cameraConfiguration.put(TEXT_HINT_BAD_ASPECT_RATIO.key, textHintBadAspectRatio)
    }

    fun setTextHintNothingDetected(textHintNothingDetected: String) {
        cameraConfiguration.put(TEXT_HINT_NOTHING_DETECTED.key, textHintNothingDetected)
    }

    /**
     * The parameter named textHintDontMove is stored under the TEXT_HINT_OK key.
     */
    fun setTextHintOK(textHintDontMove: String) { cameraConfiguration.put(TEXT_HINT_OK.key, textHintDontMove) }

    fun setTextHintOffCenter(textHintOffCenter: String) { cameraConfiguration.put(TEXT_HINT_OFF_CENTER.key, textHintOffCenter) }

    fun setTextHintTooDark(textHintTooDark: String) { cameraConfiguration.put(TEXT_HINT_TOO_DARK.key, textHintTooDark) }

    fun setTextHintTooNoisy(textHintTooNoisy: String) { cameraConfiguration.put(TEXT_HINT_TOO_NOISY.key, textHintTooNoisy) }

    fun setTextHintTooSmall(textHintTooSmall: String) { cameraConfiguration.put(TEXT_HINT_TOO_SMALL.key, textHintTooSmall) }

    fun setTitleTextColor(color: Int) { cameraConfiguration.put(TITLE_TEXT_COLOR.key, color) }

    fun setTopBarBackgroundColor(color: Int) { cameraConfiguration.put(TOP_BAR_BACKGROUND_COLOR.key, color) }

    fun setTopBarButtonsActiveColor(color: Int) { cameraConfiguration.put(TOP_BAR_BUTTONS_ACTIVE_COLOR.key, color) }

    fun setTopBarButtonsInactiveColor(color: Int) { cameraConfiguration.put(TOP_BAR_BUTTONS_INACTIVE_COLOR.key, color) }

    /**
     * Boolean flags are boxed into the map, so false is an explicit entry and differs from never
     * calling the setter.
     */
    fun setUseButtonsAllCaps(allCaps: Boolean) { cameraConfiguration.put(USE_BUTTONS_ALL_CAPS.key, allCaps) }

    fun setUserGuidanceBackgroundColor(color: Int) { cameraConfiguration.put(USER_GUIDANCE_BACKGROUND_COLOR.key, color) }

    /**
     * Like the other color setters, this overwrites any earlier value under the same key.
     */
    fun setUserGuidanceTextColor(color: Int) { cameraConfiguration.put(USER_GUIDANCE_TEXT_COLOR.key, color) }
}
