/*
 * Collects check recognizer settings as entries in one String-to-Serializable map, keyed by
 * CheckRecognizerConfigurationParams keys. Each setter writes or overwrites exactly one entry, so
 * a later call for the same setting replaces the earlier value. Settings that are never set have
 * no key at all. fromJson parses JSON with Gson into a CheckRecognizerJsonConfiguration and copies
 * its non-null fields in through modifyFromJsonConfiguration. The map is then read through
 * checkRecognizerConfiguration, for example by the activity's newIntent when it fills the launch
 * Bundle.
 */
package io.gallero.sdk.ui.view.check.configuration

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.check.configuration.json.CheckRecognizerJsonConfiguration
import io.gallero.sdk.ui.view.check.configuration.json.toSdk
import java.io.Serializable
import java.util.ArrayList
import standards.CheckStandard

class CheckRecognizerConfiguration {

    /**
     * Values must be Serializable so they can be put into a Bundle. Primitive arguments are boxed
     * and stored by value, while lists and objects are stored by reference.
     */
    private val configurationMap: MutableMap<String, Serializable> = hashMapOf()

    /**
     * Returns the backing map itself behind a read-only type, so setter calls made later are
     * visible through a reference obtained earlier.
     */
    val checkRecognizerConfiguration: Map<String, java.io.Serializable>
        get() = configurationMap

    companion object {
        /**
         * Parse errors thrown by Gson propagate to the caller. If Gson yields null, a
         * configuration with no entries is returned.
         */
        fun fromJson(input: String): CheckRecognizerConfiguration {
            val jsonCheckRecognizerConfiguration = GsonHelper.prepareGson().fromJson(
                input, CheckRecognizerJsonConfiguration::class.java
            )

            val configuration =  CheckRecognizerConfiguration()
            jsonCheckRecognizerConfiguration?.let { configuration.modifyFromJsonConfiguration(it) }
            return configuration
        }
    }

    /**
     * Only fields present (non-null) in the JSON are applied, so existing entries are kept. This
     * lets JSON be layered on top of a configuration built with setters.
     */
    fun modifyFromJsonConfiguration(jsonConfig: CheckRecognizerJsonConfiguration) {
        with(jsonConfig) {
            // Each JSON standard is converted with toSdk into a fresh ArrayList, the type the
            // setter requires.
            acceptedCheckStandards?.let { setAcceptedCheckStandards(ArrayList(it.map { it.toSdk() })) }
            cameraModule?.let { setCameraModule(it.toSdk()) }
            cameraOverlayColor?.let { setCameraOverlayColor(it.toSdk()) }
            cancelButtonTitle?.let { setCancelButtonTitle(it) }
            captureHighResolutionImage?.let { setCaptureHighResolutionImage(it) }
            enableCameraButtonTitle?.let { setEnableCameraButtonTitle(it) }
            enableCameraExplanationText?.let { setEnableCameraExplanationText(it) }
            finderAspectRatio?.let { setFinderAspectRatio(it.toSdk()) }
            finderLineColor?.let { setFinderLineColor(it.toSdk()) }
            // The width passes through Double and is truncated toward zero, so 2.7 becomes 2 and
            // -2.7 becomes -2.
            finderLineWidth?.let { setFinderLineWidth(it.toDouble().toInt()) }
            flashEnabled?.let { setFlashEnabled(it) }
            // If toSdk gives null for the orientation, no entry is written.
            orientationLockMode?.let { it.toSdk()?.let(::setOrientationLockMode) }
            topBarBackgroundColor?.let { setTopBarBackgroundColor(it.toSdk()) }
            // The JSON "active" color is stored under the TOP_BAR_BUTTONS_COLOR key.
            topBarButtonsActiveColor?.let{ setTopBarButtonsColor(it.toSdk()) }
            topBarButtonsInactiveColor?.let{ setTopBarButtonsInactiveColor(it.toSdk()) }
            userGuidanceBackgroundColor?.let { setUserGuidanceBackgroundColor(it.toSdk()) }
            userGuidanceTextColor?.let { setUserGuidanceTextColor(it.toSdk()) }
            // Only startScanning and scanning come from JSON. Because the setter replaces the
            // whole strings object, capturing and processing values set earlier become null.
            userGuidanceStringValues?.let { setUserGuidanceStrings(it.startScanning, it.scanning) }
            useButtonsAllCaps?.let { setUseButtonsAllCaps(it) }
            cameraPreviewMode?.let { setCameraPreviewMode(it.toSdk()) }
        }
    }

    /**
     * The list is stored by reference, so mutating it afterwards changes what the map holds.
     */
    fun setAcceptedCheckStandards(acceptedCheckStandards: ArrayList<CheckStandard>) {
        configurationMap[CheckRecognizerConfigurationParams.ACCEPTED_CHECK_STANDARDS.key] =
            acceptedCheckStandards
    }

    fun setCameraModule(cameraModule: CameraModule) {
        configurationMap[CheckRecognizerConfigurationParams.CAMERA_MODULE.key] = cameraModule
    }

    fun setCameraOverlayColor(cameraOverlayColor: Int) {
        configurationMap[CheckRecognizerConfigurationParams.CAMERA_OVERLAY_COLOR.key] =
            cameraOverlayColor
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        configurationMap[CheckRecognizerConfigurationParams.CAMERA_PREVIEW_MODE.key] =
            cameraPreviewMode
    }

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        configurationMap[CheckRecognizerConfigurationParams.CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    fun setCaptureHighResolutionImage(captureHighResolutionImage: Boolean) {
        configurationMap[CheckRecognizerConfigurationParams.CAPTURE_HIGH_RESOLUTION_IMAGE.key] =
            captureHighResolutionImage
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        configurationMap[CheckRecognizerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] =
            enableCameraButtonTitle
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        configurationMap[CheckRecognizerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] =
            enableCameraExplanationText
    }

    fun setFinderAspectRatio(finderAspectRatio: FinderAspectRatio) {
        configurationMap[CheckRecognizerConfigurationParams.FINDER_ASPECT_RATIO.key] = finderAspectRatio
    }

    fun setFinderLineColor(finderLineColor: Int) {
        configurationMap[CheckRecognizerConfigurationParams.FINDER_LINE_COLOR.key] = finderLineColor
    }

    /**
     * Stored as given, with no range check.
     */
    fun setFinderLineWidth(finderLineWidth: Int) {
        configurationMap[CheckRecognizerConfigurationParams.FINDER_LINE_WIDTH.key] = finderLineWidth
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        configurationMap[CheckRecognizerConfigurationParams.FLASH_ENABLED.key] = flashEnabled
    }

    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        configurationMap[CheckRecognizerConfigurationParams.ORIENTATION_LOCK_MODE.key] =
            cameraOrientationMode
    }

    fun setTopBarBackgroundColor(topBarBackgroundColor: Int) {
        configurationMap[CheckRecognizerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] =
            topBarBackgroundColor
    }

    fun setTopBarButtonsColor(topBarButtonsColor: Int) {
        configurationMap[CheckRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] =
            topBarButtonsColor
    }

    fun setTopBarButtonsInactiveColor(topBarButtonsInactiveColor: Int) {
        configurationMap[CheckRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] =
            topBarButtonsInactiveColor
    }

    fun setUseButtonsAllCaps(useButtonsAllCaps: Boolean) {
        configurationMap[CheckRecognizerConfigurationParams.USE_BUTTONS_ALL_CAPS.key] =
            useButtonsAllCaps
    }

    fun setUserGuidanceBackgroundColor(userGuidanceBackgroundColor: Int) {
        configurationMap[CheckRecognizerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR.key] =
            userGuidanceBackgroundColor
    }

    /**
     * Writes a new CheckUserGuidanceStrings each time, and arguments that are left out become
     * null. For example, calling it with only scanning clears any startScanning stored before.
     */
    fun setUserGuidanceStrings(
        startScanning: String? = null,
        scanning: String? = null,
        capturing: String? = null,
        processing: String? = null,
    ) {
        configurationMap[CheckRecognizerConfigurationParams.USER_GUIDANCE_STRING_VALUES.key] =
            CheckUserGuidanceStrings(
                startScanning = startScanning,
                scanning = scanning,
                capturing = capturing,
                processing = processing,
            )
    }

    /**
     * Like the other color setters, stored as a boxed Int, and a repeated call overwrites the
     * earlier value.
     */
    fun setUserGuidanceTextColor(userGuidanceTextColor: Int) {
        configurationMap[CheckRecognizerConfigurationParams.USER_GUIDANCE_TEXT_COLOR.key] =
            userGuidanceTextColor
    }
}
