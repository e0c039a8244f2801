/*
 * Collects MRZ scanner camera and UI settings as Serializable values in one map keyed by the key
 * strings of MRZScannerConfigurationParams entries. Each setter writes one entry, and a later call
 * with the same key replaces the earlier value. Configuration from JSON runs through fromJson,
 * which parses the text with Gson and passes the result to modifyFromJsonConfiguration. That
 * method converts each present field through toSdk or a numeric cast and then calls the matching
 * setter, so it shares the map with direct setter calls.
 */
package io.gallero.sdk.ui.view.mrz.configuration

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.mrz.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.mrz.configuration.MRZScannerConfigurationParams.*
import io.gallero.sdk.ui.view.mrz.configuration.json.MrzScannerJsonConfiguration
import java.io.Serializable

class MRZScannerConfiguration {

    /**
     * Holds only the settings that were set, and starts empty. Int and Boolean values are stored
     * boxed. The map is public and mutable, so callers can read it or change it directly.
     */
    val mrzCameraConfiguration: MutableMap<String, Serializable> = HashMap()

    fun setCameraModule(cameraModule: CameraModule) {
        mrzCameraConfiguration[CAMERA_MODULE.key] = cameraModule
    }

    fun setCameraOverlayColor(cameraOverlayColor: Int) {
        mrzCameraConfiguration[CAMERA_OVERLAY_COLOR.key] = cameraOverlayColor
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        mrzCameraConfiguration[CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    fun setCancelButtonIcon(cancelButtonIcon: Int) {
        mrzCameraConfiguration[CANCEL_BUTTON_ICON.key] = cancelButtonIcon
    }

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        mrzCameraConfiguration[CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        mrzCameraConfiguration[ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        mrzCameraConfiguration[ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
    }

    fun setFinderAspectRatio(finderAspectRatio: FinderAspectRatio) {
        mrzCameraConfiguration[FINDER_ASPECT_RATIO.key] = finderAspectRatio
    }

    fun setFinderLineColor(finderLineColor: Int) {
        mrzCameraConfiguration[FINDER_LINE_COLOR.key] = finderLineColor
    }

    fun setFinderLineWidth(finderLineWidth: Int) {
        mrzCameraConfiguration[FINDER_LINE_WIDTH.key] = finderLineWidth
    }

    fun setFinderTextHint(finderTextHint: String) {
        mrzCameraConfiguration[FINDER_TEXT_HINT.key] = finderTextHint
    }

    fun setFinderTextHintColor(finderTextHintColor: Int) {
        mrzCameraConfiguration[FINDER_TEXT_HINT_COLOR.key] = finderTextHintColor
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        mrzCameraConfiguration[FLASH_ENABLED.key] = flashEnabled
    }

    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        mrzCameraConfiguration[ORIENTATION_LOCK_MODE.key] = cameraOrientationMode
    }

    fun setSuccessBeepEnabled(successBeepEnabled: Boolean) {
        mrzCameraConfiguration[SUCCESS_BEEP_ENABLED.key] = successBeepEnabled
    }

    fun setTopBarBackgroundColor(topBarBackgroundColor: Int) {
        mrzCameraConfiguration[TOP_BAR_BACKGROUND_COLOR.key] = topBarBackgroundColor
    }

    fun setTopBarButtonsColor(topBarButtonsColor: Int) {
        mrzCameraConfiguration[TOP_BAR_BUTTONS_COLOR.key] = topBarButtonsColor
    }

    fun setUseButtonsAllCaps(useButtonsAllCaps: Boolean) {
        mrzCameraConfiguration[USE_BUTTONS_ALL_CAPS.key] = useButtonsAllCaps
    }

    /**
     * Copies only the non-null fields, so any missing field keeps its current map value. This lets
     * the method layer JSON values over settings made earlier.
     */
    fun modifyFromJsonConfiguration(jsonConfig: MrzScannerJsonConfiguration) {
        jsonConfig.cameraModule?.run {
            setCameraModule(this.toSdk())
        }
        jsonConfig.cameraOverlayColor?.run {
            setCameraOverlayColor(this.toSdk())
        }
        jsonConfig.cancelButtonTitle?.run {
            setCancelButtonTitle(this)
        }
        jsonConfig.enableCameraButtonTitle?.run {
            setEnableCameraButtonTitle(this)
        }
        jsonConfig.enableCameraExplanationText?.run {
            setEnableCameraExplanationText(this)
        }
        jsonConfig.finderLineColor?.run {
            setFinderLineColor(this.toSdk())
        }
        jsonConfig.finderLineWidth?.run {
            // The width is converted to Double and then truncated to Int, so a value of 2.7 is
            // stored as 2.
            setFinderLineWidth(this.toDouble().toInt())
        }
        jsonConfig.finderTextHint?.run {
            setFinderTextHint(this)
        }
        jsonConfig.finderTextHintColor?.run {
            setFinderTextHintColor(this.toSdk())
        }
        jsonConfig.finderAspectRatio?.run {
            setFinderAspectRatio(this.toSdk())
        }
        jsonConfig.flashEnabled?.run {
            setFlashEnabled(this)
        }
        jsonConfig.orientationLockMode?.run {
            // The orientation is written only when toSdk returns a non-null mode; otherwise any
            // existing ORIENTATION_LOCK_MODE entry stays as it was.
            this.toSdk()?.let { setOrientationLockMode(it) }
        }
        jsonConfig.successBeepEnabled?.run {
            setSuccessBeepEnabled(this)
        }
        jsonConfig.topBarBackgroundColor?.run {
            setTopBarBackgroundColor(this.toSdk())
        }
        // The JSON field topBarButtonsActiveColor is stored under the TOP_BAR_BUTTONS_COLOR key.
        jsonConfig.topBarButtonsActiveColor?.run {
            setTopBarButtonsColor(this.toSdk())
        }
        jsonConfig.useButtonsAllCaps?.run {
            setUseButtonsAllCaps(this)
        }
        // Only true stores the back-arrow drawable as the cancel icon. False or null leaves any
        // existing icon entry in place, and the cancel title entry is never removed.
        jsonConfig.replaceCancelButtonWithIcon?.let {
            if (it) {
                setCancelButtonIcon(R.drawable.gallero_arrow_back_24)
            }
        }
        jsonConfig.cameraPreviewMode?.run {
            setCameraPreviewMode(this.toSdk())
        }
    }

    companion object {
        /**
         * When Gson returns null for the input, the method returns a configuration with an empty
         * map instead of failing. Malformed JSON still throws from Gson.
         */
        fun fromJson(input: String): MRZScannerConfiguration {
            val jsonConfig: MrzScannerJsonConfiguration? = GsonHelper.prepareGson().fromJson(input, MrzScannerJsonConfiguration::class.java)
            val result = MRZScannerConfiguration()
            jsonConfig?.let { result.modifyFromJsonConfiguration(it) }
            return result
        }
    }

}
