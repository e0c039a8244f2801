/*
 * Collects camera screen options for multiple-object detection into one map of string keys to
 * Serializable values. Each setter stores its argument under the key of one
 * MultipleObjectsDetectorConfigurationParams entry, and getCameraConfiguration hands that same map
 * out. Options that are never set have no entry, and setting one again overwrites the earlier
 * value.
 */
package io.gallero.sdk.ui.view.multiple_objects.configuration

import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.multiple_objects.configuration.MultipleObjectsDetectorConfigurationParams.*
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import java.io.Serializable

class MultipleObjectsDetectorConfiguration {

    /**
     * Holds only the options that were set, one entry per key, so the last call for a key wins.
     * Because the value type is Serializable, every stored argument must be Serializable. Int and
     * Boolean arguments are boxed to Integer and Boolean, which qualify.
     */
    internal val cameraConfiguration = HashMap<String, Serializable>()

    /**
     * Implements Serializable so a whole range can be stored as one map value. Both bounds are
     * kept exactly as passed.
     */
    data class AspectRatioRange(val minimumAspectRatio: Float, val maximumAspectRatio: Float) : Serializable

    fun setAspectRatioRange(aspectRatioRange: AspectRatioRange) {
        cameraConfiguration[DETECT_OBJECT_ASPECT_RATIO_RANGE.key] = aspectRatioRange
    }

    fun setBatchButtonHidden(batchButtonHidden: Boolean) {
        cameraConfiguration[BATCH_BUTTON_HIDDEN.key] = batchButtonHidden
    }

    fun setBatchButtonTitle(batchButtonTitle: String) {
        cameraConfiguration[BATCH_BUTTON_TITLE.key] = batchButtonTitle
    }

    fun setBatchModeEnabled(batchModeEnabled: Boolean) {
        cameraConfiguration[BATCH_ENABLED.key] = batchModeEnabled
    }

    /**
     * Every color setter stores the raw Int, boxed, with no conversion.
     */
    fun setBottomBarBackgroundColor(color: Int) {
        cameraConfiguration[BOTTOM_BAR_BACKGROUND_COLOR.key] = color
    }

    fun setBottomBarButtonsColor(color: Int) {
        cameraConfiguration[BOTTOM_BAR_BUTTONS_COLOR.key] = color
    }

    fun setCameraBackgroundColor(color: Int) {
        cameraConfiguration[CAMERA_BACKGROUND_COLOR.key] = color
    }

    /**
     * The map's value type means CameraModule, CameraPreviewMode and CameraOrientationMode must be
     * Serializable for these setters to compile.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        cameraConfiguration[CAMERA_MODULE.key] = cameraModule
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        cameraConfiguration[CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        cameraConfiguration[CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        cameraConfiguration[ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        cameraConfiguration[ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
    }

    fun setFlashButtonHidden(flashButtonHidden: Boolean) {
        cameraConfiguration[FLASH_BUTTON_HIDDEN.key] = flashButtonHidden
    }

    fun setFlashButtonTitle(flashButtonTitle: String) {
        cameraConfiguration[FLASH_BUTTON_TITLE.key] = flashButtonTitle
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        cameraConfiguration[FLASH_ENABLED.key] = flashEnabled
    }

    /**
     * The value is stored under the MAX_NUMBER_OF_OBJECTS key, so readers of the map find it
     * there.
     */
    fun setMaxNumberOfPages(maxNumberOfPages: Int) {
        cameraConfiguration[MAX_NUMBER_OF_OBJECTS.key] = maxNumberOfPages
    }

    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        cameraConfiguration[ORIENTATION_LOCK_MODE.key] = cameraOrientationMode
    }

    /**
     * The string is stored unchanged under the PAGE_COUNTER_BUTTON_TITLE_FORMAT key.
     */
    fun setPageCounterButtonTitle(pageCounterButtonTitle: String) {
        cameraConfiguration[PAGE_COUNTER_BUTTON_TITLE_FORMAT.key] = pageCounterButtonTitle
    }

    fun setShutterButtonInnerColor(color: Int) {
        cameraConfiguration[SHUTTER_BUTTON_INNER_COLOR.key] = color
    }

    fun setShutterButtonOuterColor(color: Int) {
        cameraConfiguration[SHUTTER_BUTTON_OUTER_COLOR.key] = color
    }

    fun setShutterSoundEnabled(shutterSoundEnabled: Boolean) {
        cameraConfiguration[SHUTTER_SOUND_ENABLED.key] = shutterSoundEnabled
    }

    fun setTopBarBackgroundColor(color: Int) {
        cameraConfiguration[TOP_BAR_BACKGROUND_COLOR.key] = color
    }

    fun setTopBarButtonsActiveColor(color: Int) {
        cameraConfiguration[TOP_BAR_BUTTONS_ACTIVE_COLOR.key] = color
    }

    fun setTopBarButtonsInactiveColor(color: Int) {
        cameraConfiguration[TOP_BAR_BUTTONS_INACTIVE_COLOR.key] = color
    }

    fun setUseButtonsAllCaps(useButtonsAllCaps: Boolean) {
        cameraConfiguration[USE_BUTTONS_ALL_CAPS.key] = useButtonsAllCaps
    }

    /**
     * Returns the live map behind a read-only type, not a snapshot. Setter calls made after this
     * still show up in a map that was already returned.
     */
    fun getCameraConfiguration(): Map<String, Serializable> = cameraConfiguration
}
