/*
 * Collects license plate scanner settings as Serializable values in one string-keyed map, where
 * each setter stores a single value under its key from LicensePlateScannerConfigurationParams. The
 * public map is the only state, and it is what callers read once configuration is done. A later
 * write to the same key overwrites the earlier value, so the last call wins.
 * modifyFromJsonConfiguration routes each non-null field of a parsed JSON configuration through
 * the matching setter, converting colors, enums and numbers on the way. fromJson parses a JSON
 * string with a prepared Gson instance and applies the result to a new, empty configuration.
 */
package io.gallero.sdk.ui.view.licenseplate.configuration

import app.licenseplate.ScanStrategy
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.licenseplate.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.licenseplate.configuration.json.LicensePlateScannerJsonConfiguration
import io.gallero.sdk.ui.view.licenseplate.configuration.json.toSdk
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import java.io.Serializable
import java.util.HashMap

/**
 * Mutable builder for scanner settings. It keeps no fields besides the map, and no setter checks
 * ranges or how values relate to each other.
 */
class LicensePlateScannerConfiguration {

    /**
     * Only keys whose setter was called are present, so a missing key means the setting was never
     * set, not that it was false or zero. Values are stored as Serializable, so a reader must cast
     * each one to the type its setter wrote, such as Int, Long, Boolean, String or an enum.
     */
    val licensePlateScannerConfiguration: MutableMap<String, Serializable> = HashMap()

    /**
     * Each setter writes exactly one entry and replaces any earlier value for that key.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.CAMERA_MODULE.key] = cameraModule
    }

    /**
     * Colors are stored as plain Int values; nothing distinguishes a color int from a resource id
     * here.
     */
    fun setCameraOverlayColor(cameraOverlayColor: Int) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.CAMERA_OVERLAY_COLOR.key] = cameraOverlayColor
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    /**
     * Expects a drawable resource id, which modifyFromJsonConfiguration supplies from R.drawable.
     */
    fun setCancelButtonIcon(cancelButtonIcon: Int) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.CANCEL_BUTTON_ICON.key] = cancelButtonIcon
    }

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    fun setConfirmationDialogAccentColor(confirmationDialogAccentColor: Int) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_ACCENT_COLOR.key] = confirmationDialogAccentColor
    }

    fun setConfirmationDialogConfirmButtonFilled(confirmationDialogConfirmButtonFilled: Boolean) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED.key] = confirmationDialogConfirmButtonFilled
    }

    fun setConfirmationDialogConfirmButtonFilledTextColor(confirmationDialogConfirmButtonFilledTextColor: Int) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED_TEXT_COLOR.key] = confirmationDialogConfirmButtonFilledTextColor
    }

    fun setConfirmationDialogConfirmButtonTitle(confirmButton: String) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_CONFIRM_BUTTON_TITLE.key] = confirmButton
    }

    fun setConfirmationDialogMessage(message: String) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_MESSAGE.key] = message
    }

    fun setConfirmationDialogRetryButtonTitle(retryButton: String) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_RETRY_BUTTON_TITLE.key] = retryButton
    }

    fun setConfirmationDialogTitle(title: String) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_TITLE.key] = title
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
    }

    fun setFinderLineColor(finderLineColor: Int) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.FINDER_LINE_COLOR.key] = finderLineColor
    }

    fun setFinderLineWidth(finderLineWidth: Int) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.FINDER_LINE_WIDTH.key] = finderLineWidth
    }

    fun setFinderTextHint(finderTextHint: String) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.FINDER_TEXT_HINT.key] = finderTextHint
    }

    fun setFinderTextHintColor(finderTextHintColor: Int) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.FINDER_TEXT_HINT_COLOR.key] = finderTextHintColor
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.FLASH_ENABLED.key] = flashEnabled
    }

    /**
     * The value is stored as given, so zero or negative counts reach the map unchanged.
     */
    fun setMaximumNumberOfAccumulatedFrames(maximumNumberOfAccumulatedFrames: Int) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES.key] = maximumNumberOfAccumulatedFrames
    }

    /**
     * The public method name differs from its key, MIN_EQUAL_FRAMES_RESULTS_COUNT, so search for
     * the key when tracing readers.
     */
    fun setMinNumberOfRequiredFramesWithEqualRecognitionResult(minEqualFramesResultsCount: Int) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.MIN_EQUAL_FRAMES_RESULTS_COUNT.key] = minEqualFramesResultsCount
    }

    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.ORIENTATION_LOCK_MODE.key] = cameraOrientationMode
    }

    fun setScanStrategy(scanStrategy: ScanStrategy) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.SCAN_STRATEGY.key] = scanStrategy
    }

    /**
     * Stored as a Long, so readers must cast to Long and not Int.
     */
    fun setSignificantShakeDelay(significantShakeDelay: Long) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.SIGNIFICANT_SHAKE_DELAY.key] = significantShakeDelay
    }

    fun setTopBarBackgroundColor(topBarBackgroundColor: Int) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] = topBarBackgroundColor
    }

    /**
     * JSON field topBarButtonsActiveColor feeds this key, so the active and plain names refer to
     * the same setting.
     */
    fun setTopBarButtonsColor(topBarButtonsColor: Int) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] = topBarButtonsColor
    }

    fun setTopBarButtonsInactiveColor(topBarButtonsInactiveColor: Int) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] = topBarButtonsInactiveColor
    }

    fun setUseButtonsAllCaps(useButtonsAllCaps: Boolean) {
        this.licensePlateScannerConfiguration[LicensePlateScannerConfigurationParams.USE_BUTTONS_ALL_CAPS.key] = useButtonsAllCaps
    }

    /**
     * Only non-null JSON fields are applied, and each goes through its setter, so entries already
     * in the map survive when the JSON omits them. A field whose toSdk conversion yields null is
     * also skipped rather than clearing the entry. Calling this on an already configured instance
     * therefore layers the JSON over earlier values.
     */
    fun modifyFromJsonConfiguration(jsonConfig: LicensePlateScannerJsonConfiguration) {
        jsonConfig.cameraModule?.toSdk()?.let {
            setCameraModule(it)
        }
        // Colors go through toSdk to become the Int form the setters expect.
        jsonConfig.cameraOverlayColor?.toSdk()?.let {
            setCameraOverlayColor(it)
        }
        jsonConfig.cancelButtonTitle?.let {
            setCancelButtonTitle(it)
        }
        jsonConfig.enableCameraButtonTitle?.let {
            setEnableCameraButtonTitle(it)
        }
        jsonConfig.enableCameraExplanationText?.let {
            setEnableCameraExplanationText(it)
        }
        jsonConfig.finderLineColor?.toSdk()?.let {
            setFinderLineColor(it)
        }
        // The width passes through Double before Int, so a fractional width is truncated toward
        // zero; 2.7 becomes 2.
        jsonConfig.finderLineWidth?.toDouble()?.toInt()?.let {
            setFinderLineWidth(it)
        }
        jsonConfig.finderTextHint?.let {
            setFinderTextHint(it)
        }
        jsonConfig.finderTextHintColor?.toSdk()?.let {
            setFinderTextHintColor(it)
        }
        jsonConfig.flashEnabled?.let {
            setFlashEnabled(it)
        }
        jsonConfig.orientationLockMode?.toSdk()?.let {
            setOrientationLockMode(it)
        }
        jsonConfig.topBarBackgroundColor?.toSdk()?.let {
            setTopBarBackgroundColor(it)
        }
        // The JSON name says active, but it sets the key written by setTopBarButtonsColor.
        jsonConfig.topBarButtonsActiveColor?.toSdk()?.let {
            setTopBarButtonsColor(it)
        }
        jsonConfig.topBarButtonsInactiveColor?.toSdk()?.let {
            setTopBarButtonsInactiveColor(it)
        }
        // Converted with toInt, so the stored value is an Int even if the JSON field holds a wider
        // number type.
        jsonConfig.minNumberOfRequiredFramesWithEqualRecognitionResult?.toInt()?.let {
            setMinNumberOfRequiredFramesWithEqualRecognitionResult(it)
        }
        jsonConfig.maximumNumberOfAccumulatedFrames?.toInt()?.let {
            setMaximumNumberOfAccumulatedFrames(it)
        }
        jsonConfig.useButtonsAllCaps?.let {
            setUseButtonsAllCaps(it)
        }
        // Converted with toLong to match the Long the setter stores.
        jsonConfig.significantShakeDelay?.toLong()?.let {
            setSignificantShakeDelay(it)
        }
        jsonConfig.scanStrategy?.toSdk()?.let {
            setScanStrategy(it)
        }
        jsonConfig.confirmationDialogTitle?.let {
            setConfirmationDialogTitle(it)
        }
        jsonConfig.confirmationDialogMessage?.let {
            setConfirmationDialogMessage(it)
        }
        jsonConfig.confirmationDialogConfirmButtonTitle?.let {
            setConfirmationDialogConfirmButtonTitle(it)
        }
        jsonConfig.confirmationDialogRetryButtonTitle?.let {
            setConfirmationDialogRetryButtonTitle(it)
        }
        jsonConfig.confirmationDialogAccentColor?.toSdk()?.let {
            setConfirmationDialogAccentColor(it)
        }
        jsonConfig.confirmationDialogConfirmButtonFilled?.let {
            setConfirmationDialogConfirmButtonFilled(it)
        }
        jsonConfig.confirmationDialogConfirmButtonFilledTextColor?.toSdk()?.let {
            setConfirmationDialogConfirmButtonFilledTextColor(it)
        }
        // Only an explicit true sets the icon, and it sets a fixed built-in drawable rather than a
        // value from the JSON. A false or null value does not remove an icon already present in
        // the map.
        if (jsonConfig.replaceCancelButtonWithIcon == true) {
            setCancelButtonIcon(R.drawable.gallero_arrow_back_24)
        }
        // Applied last, but order does not affect the result because each statement writes its own
        // setter's key.
        jsonConfig.cameraPreviewMode?.toSdk()?.let {
            setCameraPreviewMode(it)
        }
    }

    companion object {
        /**
         * Builds a fresh instance for each call, so the result never holds values from an earlier
         * parse. A malformed JSON string makes Gson throw, and the exception propagates to the
         * caller.
         */
        fun fromJson(input: String): LicensePlateScannerConfiguration {
            // Uses the shared helper so that any adapters it registers apply to the nested JSON
            // types.
            val gson = GsonHelper.prepareGson()
            val jsonConfig = gson.fromJson(input, LicensePlateScannerJsonConfiguration::class.java)
            // If Gson returns null, the let block is skipped and the caller gets an instance with
            // an empty map.
            return LicensePlateScannerConfiguration().apply {
                jsonConfig?.let { modifyFromJsonConfiguration(it) }
            }
        }
    }
}
