/*
 * Collects medical certificate recognizer settings into a string-keyed map of Serializable values,
 * with one entry per setting under a MedicalCertificateRecognizerConfigurationParams key. Settings
 * arrive either through the individual setters or from JSON. fromJson parses text with Gson into a
 * MedicalCertificateRecognizerJsonConfiguration, and modifyFromJsonConfiguration forwards each
 * present field to the matching setter. A setting never set is absent from the map rather than
 * holding a default, and a later write to the same key replaces the earlier one. The result is
 * read back through mcScannerConfiguration.
 */
package io.gallero.sdk.ui.view.mc.configuration

import androidx.annotation.ColorInt
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.mc.configuration.json.MedicalCertificateRecognizerJsonConfiguration
import java.io.Serializable
import java.util.HashMap

class MedicalCertificateRecognizerConfiguration {

    /**
     * Backing store written by every setter. Values must be Serializable, so Int and Boolean
     * arguments are stored boxed and the four guidance texts are wrapped in one Serializable
     * holder.
     */
    private val configurationMap: MutableMap<String, Serializable> = HashMap()

    /**
     * Returns the backing map itself behind a read-only type, not a copy, so setter calls made
     * after it is read are still visible through the returned reference.
     */
    val mcScannerConfiguration: Map<String, Serializable>
        get() = configurationMap

    /**
     * Merges JSON settings into the current map. Each non-null field is converted where needed
     * (colors and enums via toSdk) and passed to its setter. A field that is null, or whose
     * conversion yields null, leaves any existing entry untouched, so calling this twice layers
     * the second JSON over the first.
     */
    fun modifyFromJsonConfiguration(jsonConfig: MedicalCertificateRecognizerJsonConfiguration) {
        with(jsonConfig) {
            cameraModule?.toSdk()?.let { setCameraModule(it) }
            cameraOverlayColor?.toSdk()?.let { setCameraOverlayColor(it) }
            cancelButtonTitle?.let { setCancelButtonTitle(it) }
            enableCameraButtonTitle?.let { setEnableCameraButtonTitle(it) }
            enableCameraExplanationText?.let { setEnableCameraExplanationText(it) }
            errorDialogAccentColor?.toSdk()?.let { setErrorDialogAccentColor(it) }
            errorDialogMessage?.let { setErrorDialogMessage(it) }
            // The JSON field errorDialogOkButton feeds the title setter, which stores it under the
            // ERROR_DIALOG_OK_BUTTON key.
            errorDialogOkButton?.let { setErrorDialogOkButtonTitle(it) }
            errorDialogOkButtonFilled?.let { setErrorDialogOkButtonFilled(it) }
            errorDialogOkButtonFilledTextColor?.toSdk()?.let { setErrorDialogOkButtonFilledTextColor(it) }
            errorDialogTitle?.let { setErrorDialogTitle(it) }
            finderLineColor?.toSdk()?.let { setFinderLineColor(it) }
            // Goes through Double before Int, so a fractional width truncates toward zero; for
            // example, 2.7 becomes 2 and -2.7 becomes -2. Kotlin's Double.toInt also maps NaN to 0
            // and clamps out-of-range values to the Int limits.
            finderLineWidth?.toDouble()?.toInt()?.let { setFinderLineWidth(it) }
            flashEnabled?.let { setFlashEnabled(it) }
            orientationLockMode?.toSdk()?.let { setOrientationLockMode(it) }
            recognizePatientInfo?.let { setRecognizePatientInfo(it) }
            returnCroppedDocumentImage?.let { setReturnCroppedDocumentImage(it) }
            showFinderOverlay?.let { setShowFinderOverlay(it) }
            topBarBackgroundColor?.toSdk()?.let { setTopBarBackgroundColor(it) }
            // The JSON's active-buttons color is stored through setTopBarButtonsColor under
            // TOP_BAR_BUTTONS_COLOR.
            topBarButtonsActiveColor?.toSdk()?.let { setTopBarButtonsColor(it) }
            topBarButtonsInactiveColor?.toSdk()?.let { setTopBarButtonsInactiveColor(it) }
            useButtonsAllCaps?.let { setUseButtonsAllCaps(it) }
            userGuidanceBackgroundColor?.toSdk()?.let { setUserGuidanceBackgroundColor(it) }
            // Replaces the whole guidance entry rather than merging. A text that is null in this
            // JSON ends up null even if an earlier call had set it.
            userGuidanceStrings?.let {
                setUserGuidanceStrings(
                    it.startScanning, it.scanning, it.capturing, it.processing
                )
            }
            userGuidanceTextColor?.toSdk()?.let { setUserGuidanceTextColor(it) }
            cameraPreviewMode?.toSdk()?.let { setCameraPreviewMode(it) }
        }
    }

    fun setCameraModule(cameraModule: CameraModule) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.CAMERA_MODULE.key] =
            cameraModule
    }

    /**
     * Color ints are packed ARGB values and are stored as given; no validation happens here.
     */
    fun setCameraOverlayColor(@ColorInt cameraOverlayColor: Int) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.CAMERA_OVERLAY_COLOR.key] =
            cameraOverlayColor
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.CAMERA_PREVIEW_MODE.key] =
            cameraPreviewMode
    }

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
    }

    fun setErrorDialogAccentColor(@ColorInt errorDialogAccentColor: Int) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_ACCENT_COLOR.key] =
            errorDialogAccentColor
    }

    fun setErrorDialogMessage(message: String) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_MESSAGE.key] =
            message
    }

    fun setErrorDialogOkButtonFilled(errorDialogOkButtonFilled: Boolean) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON_FILLED.key] =
            errorDialogOkButtonFilled
    }

    fun setErrorDialogOkButtonFilledTextColor(@ColorInt errorDialogOkButtonFilledTextColor: Int) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON_FILLED_TEXT_COLOR.key] =
            errorDialogOkButtonFilledTextColor
    }

    fun setErrorDialogOkButtonTitle(title: String) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON.key] =
            title
    }

    fun setErrorDialogTitle(title: String) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_TITLE.key] =
            title
    }

    fun setFinderLineColor(@ColorInt finderLineColor: Int) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.FINDER_LINE_COLOR.key] =
            finderLineColor
    }

    /**
     * Stored as given; no lower or upper bound is enforced here.
     */
    fun setFinderLineWidth(finderLineWidth: Int) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.FINDER_LINE_WIDTH.key] =
            finderLineWidth
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.FLASH_ENABLED.key] =
            flashEnabled
    }

    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.ORIENTATION_LOCK_MODE.key] =
            cameraOrientationMode
    }

    fun setRecognizePatientInfo(revognizePatientInfo: Boolean) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.RECOGNISE_PATIENT_INFO.key] =
            revognizePatientInfo
    }

    fun setReturnCroppedDocumentImage(returnCroppedDocumentImage: Boolean) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.RETURN_CROPPED_DOCUMENT_IMAGE.key] =
            returnCroppedDocumentImage
    }

    fun setShowFinderOverlay(showFinderOverlay: Boolean) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.SHOW_FINDER_OVERLAY.key] =
            showFinderOverlay
    }

    fun setTopBarBackgroundColor(@ColorInt topBarBackgroundColor: Int) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] =
            topBarBackgroundColor
    }

    fun setTopBarButtonsColor(@ColorInt topBarButtonsColor: Int) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] =
            topBarButtonsColor
    }

    fun setTopBarButtonsInactiveColor(@ColorInt topBarButtonsInactiveColor: Int) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] =
            topBarButtonsInactiveColor
    }

    fun setUseButtonsAllCaps(useButtonsAllCaps: Boolean) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.USE_BUTTONS_ALL_CAPS.key] =
            useButtonsAllCaps
    }

    fun setUserGuidanceBackgroundColor(@ColorInt userGuidanceBackgroundColor: Int) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR.key] =
            userGuidanceBackgroundColor
    }

    /**
     * All four texts default to null, so a call with only some named arguments still replaces the
     * previous holder, and the omitted texts become null.
     */
    fun setUserGuidanceStrings(
        startScanning: String? = null,
        scanning: String? = null,
        capturing: String? = null,
        processing: String? = null
    ) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_STRING_VALUES.key] =
            MedicalCertificateUserGuidanceStrings(
                startScanning = startScanning,
                scanning = scanning,
                capturing = capturing,
                processing = processing
            )
    }

    fun setUserGuidanceTextColor(@ColorInt userGuidanceTextColor: Int) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_TEXT_COLOR.key] =
            userGuidanceTextColor
    }

    companion object {
        /**
         * Builds a fresh configuration from JSON text. If Gson yields null, the result is a
         * configuration whose map has no entries. Malformed JSON throws from Gson's fromJson and
         * is not caught here.
         */
        fun fromJson(input: String): MedicalCertificateRecognizerConfiguration =
            GsonHelper.prepareGson()
                .fromJson(
                    input,
                    MedicalCertificateRecognizerJsonConfiguration::class.java
                )
                .let {
                    // A new instance is created before the JSON is applied, so the returned object
                    // holds only settings coming from this input.
                    MedicalCertificateRecognizerConfiguration().also { mcConfiguration ->
                        it?.let { json -> mcConfiguration.modifyFromJsonConfiguration(json) }
                    }
                }
    }

}
