/*
 * Collects health insurance card scanner camera settings into one string-keyed map of Serializable
 * values, either through the individual setters or from a JSON string. fromJson parses the text
 * with the prepared Gson into a JSON configuration object and hands it to
 * modifyFromJsonConfiguration. That method converts each present field to its SDK form and calls
 * the matching setter. Each setter writes only one entry into hicCameraConfiguration, so the map
 * holds only the keys that were set, and a later call for the same key replaces the earlier value.
 */
package io.gallero.sdk.ui.view.hic.configuration

import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.ehic.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.hic.configuration.json.HealthInsuranceCardScannerJsonConfiguration
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import java.io.Serializable

class HealthInsuranceCardScannerConfiguration {

    /**
     * This map is written by every setter, with keys taken from
     * HealthInsuranceCardScannerConfigurationParams; a missing key means the setting was never
     * given. Because values must be Serializable, every type passed to a setter, including
     * CameraModule, CameraPreviewMode and CameraOrientationMode, has to be Serializable for these
     * assignments to compile.
     */
    val hicCameraConfiguration: MutableMap<String, Serializable> = HashMap()

    /**
     * Only the fields that are non-null in jsonConfig are applied. Null fields leave any existing
     * map entry untouched, so calling this on an already filled configuration merges into it
     * rather than resetting it.
     */
    fun modifyFromJsonConfiguration(jsonConfig: HealthInsuranceCardScannerJsonConfiguration) {
        with(jsonConfig) {
            cameraModule?.let {
                setCameraModule(it.toSdk())
            }
            cameraOverlayColor?.let {
                setCameraOverlayColor(it.toSdk())
            }
            cancelButtonTitle?.let { setCancelButtonTitle(it) }
            detectionStatusFailedDetectionText?.let { setDetectionStatusFailedDetectionText(it) }
            detectionStatusFailedValidationText?.let { setDetectionStatusFailedValidationText(it) }
            detectionStatusSuccessText?.let { setDetectionStatusSuccessText(it) }
            enableCameraButtonTitle?.let { setEnableCameraButtonTitle(it) }
            enableCameraExplanationText?.let { setEnableCameraExplanationText(it) }
            finderLineColor?.let {
                setFinderLineColor(it.toSdk())
            }
            finderLineWidth?.let {
                // The width is converted through Double and truncated toward zero, so a value of
                // 2.7 is stored as 2.
                setFinderLineWidth(it.toDouble().toInt())
            }
            finderTextHint?.let { setFinderTextHint(it) }
            finderTextHintColor?.let {
                setFinderTextHintColor(it.toSdk())
            }
            flashEnabled?.let { setFlashEnabled(it) }
            orientationLockMode?.let {
                // The conversion may yield null, and in that case no orientation entry is written.
                it.toSdk()?.let { orientation -> setOrientationLockMode(orientation) }
            }
            topBarBackgroundColor?.let {
                setTopBarBackgroundColor(it.toSdk())
            }
            topBarButtonsActiveColor?.let {
                // The JSON's active buttons color is stored under the plain top bar buttons color
                // key.
                setTopBarButtonsColor(it.toSdk())
            }
            useButtonsAllCaps?.let { setUseButtonsAllCaps(it) }
            // Only an explicit true sets the back arrow icon. False or a missing value writes
            // nothing and does not remove an icon that was set earlier.
            if (replaceCancelButtonWithIcon == true){
                setCancelButtonIcon(R.drawable.gallero_arrow_back_24)
            }
            cameraPreviewMode?.let {
                setCameraPreviewMode(it.toSdk())
            }
        }
    }

    fun setCameraModule(cameraModule: CameraModule) {
        // Each setter overwrites any previous value under its key and does no validation of the
        // value.
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.CAMERA_MODULE.key] = cameraModule
    }

    /**
     * Sets hic camera overlay color in the view.
     */
    fun setCameraOverlayColor(color: Int) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.CAMERA_OVERLAY_COLOR.key] = color
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    fun setCancelButtonIcon(icon: Int) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.CANCEL_BUTTON_ICON.key] = icon
    }

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    fun setDetectionStatusFailedDetectionText(detectionStatusFailedDetectionText: String) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.DETECTION_STATUS_FAILED_DETECTION_TEXT.key] = detectionStatusFailedDetectionText
    }

    fun setDetectionStatusFailedValidationText(detectionStatusFailedValidationText: String) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.DETECTION_STATUS_FAILED_VALIDATION_TEXT.key] = detectionStatusFailedValidationText
    }

    fun setDetectionStatusSuccessText(detectionStatusSuccessText: String) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.DETECTION_STATUS_SUCCESS_TEXT.key] = detectionStatusSuccessText
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
    }

    fun setFinderLineColor(color: Int) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.FINDER_LINE_COLOR.key] = color
    }

    fun setFinderLineWidth(width: Int) {
        // The width is stored as given, with no range enforced here, so zero or negative values
        // pass through.
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.FINDER_LINE_WIDTH.key] = width
    }

    fun setFinderTextHint(finderTextHint: String) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.FINDER_TEXT_HINT.key] = finderTextHint
    }

    fun setFinderTextHintColor(color: Int) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.FINDER_TEXT_HINT_COLOR.key] = color
    }

    fun setFlashEnabled(enabled: Boolean) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.FLASH_ENABLED.key] = enabled
    }


    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.ORIENTATION_LOCK_MODE.key] = cameraOrientationMode
    }

    fun setTopBarBackgroundColor(color: Int) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] = color
    }

    fun setTopBarButtonsColor(color: Int) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] = color
    }


    fun setUseButtonsAllCaps(enabled: Boolean) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.USE_BUTTONS_ALL_CAPS.key] = enabled
    }


    companion object {
        /**
         * Parses input and always returns a new configuration. If Gson yields null, as it does for
         * empty input, the result has no map entries at all. Malformed JSON makes Gson throw
         * instead of returning null, so no configuration is returned in that case.
         */
        fun fromJson(input: String): HealthInsuranceCardScannerConfiguration {
            val cameraJsonConguration =
                GsonHelper.prepareGson()
                    .fromJson(
                        input,
                        HealthInsuranceCardScannerJsonConfiguration::class.java
                    )
            val hicConfiguration = HealthInsuranceCardScannerConfiguration()
            cameraJsonConguration?.let { hicConfiguration.modifyFromJsonConfiguration(it) }
            return hicConfiguration
        }
    }

}
