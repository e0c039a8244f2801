package io.gallero.sdk.ui.view.nfc.configuration

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.nfc.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.nfc.PassportPhotoSaveCallback
import io.gallero.sdk.ui.view.nfc.configuration.json.NfcScannerJsonConfiguration
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import java.io.Serializable
import java.util.HashMap

/**
 * Configuration for the NFC passport scanner screen.
 * You can configure various parts of the UI
 * to adapt the look and feel of this screen to your design requirements.
 */
class NfcPassportConfiguration {

    /**
     * Holds only the options that were set, keyed by NfcPassportConfigurationParams keys. Each key
     * holds one value, so a later setter call overwrites an earlier one. Values must be
     * Serializable, which is why setters store enums, boxed primitives, strings or Class objects
     * and never listeners or views.
     */
    val nfcPassportConfiguration: MutableMap<String, Serializable> = HashMap()

    companion object {
        // Builds a fresh configuration from a JSON string. Fields absent from the JSON are never
        // written to the map, so those options keep whatever the screen uses when a key is
        // missing.
        fun fromJson(input: String): NfcPassportConfiguration {
            val gson = GsonHelper.prepareGson()
            val nfcJsonConfig = gson.fromJson(input, NfcScannerJsonConfiguration::class.java)
            return NfcPassportConfiguration().apply {
                nfcJsonConfig?.let { modifyFromJsonConfiguration(it) }
            }
        }
    }

    /**
     * Applies only the non-null fields of jsonConfig. A null field leaves any existing entry
     * untouched, so calling this on an already filled configuration merges over it rather than
     * resetting it. Each line writes a different key, so their order does not change the result.
     */
    fun modifyFromJsonConfiguration(jsonConfig: NfcScannerJsonConfiguration) {
        jsonConfig.cameraModule?.also { setCameraModule(it.toSdk()) }
        jsonConfig.cameraOverlayColor?.also { setCameraOverlayColor(it.toSdk()) }
        jsonConfig.cancelButtonTitle?.also { setCancelButtonTitle(it) }
        jsonConfig.enableCameraButtonTitle?.also { setEnableCameraButtonTitle(it) }
        jsonConfig.enableCameraExplanationText?.also { setEnableCameraExplanationText(it) }
        jsonConfig.finderLineColor?.also { setFinderLineColor(it.toSdk()) }
        // Converting through Double lets a fractional JSON number pass, but the width is truncated
        // toward zero, so 2.7 becomes 2.
        jsonConfig.finderLineWidth?.also { setFinderLineWidth(it.toDouble().toInt()) }
        jsonConfig.finderTextHint?.also { setFinderTextHint(it) }
        jsonConfig.finderTextHintColor?.also { setFinderTextHintColor(it.toSdk()) }
        jsonConfig.flashEnabled?.also { setFlashEnabled(it) }
        // The safe call after toSdk() means a value that converts to null leaves the orientation
        // lock unset.
        jsonConfig.orientationLockMode?.toSdk()?.also { setOrientationLockMode(it) }
        jsonConfig.successBeepEnabled?.also { setSuccessBeepEnabled(it) }
        jsonConfig.topBarBackgroundColor?.also { setTopBarBackgroundColor(it.toSdk()) }
        // The JSON name says "active", but it fills TOP_BAR_BUTTONS_COLOR. The inactive color uses
        // a separate key, TOP_BAR_BUTTONS_INACTIVE_COLOR.
        jsonConfig.topBarButtonsActiveColor?.also { setTopBarButtonsColor(it.toSdk()) }
        jsonConfig.useButtonsAllCaps?.also { setUseButtonsAllCaps(it) }
        jsonConfig.scanPassportTitle?.also { setScanPassportTitle(it) }
        jsonConfig.holdOverTheChipTitle?.also { setHoldOverTheChipTitle(it) }
        jsonConfig.downloadingDataTitle?.also { setDownloadingDataTitle(it) }
        jsonConfig.downloadErrorTitle?.also { setDownloadErrorTitle(it) }
        jsonConfig.authenticationErrorTitle?.also { setAuthenticationErrorTitle(it) }
        jsonConfig.chipDisabledErrorTitle?.also { setChipDisabledErrorTitle(it) }
        jsonConfig.noChipErrorTitle?.also { setNoChipErrorTitle(it) }
        jsonConfig.retryButtonTitle?.also { setRetryButtonTitle(it) }
        jsonConfig.progressBarColor?.also { setProgressBarColor(it.toSdk()) }
        // Only true has an effect: it puts the built-in back-arrow drawable in place of the cancel
        // text. False does not remove an icon that was already set.
        jsonConfig.replaceCancelButtonWithIcon?.also { replaced ->
            if (replaced) setCancelButtonIcon(R.drawable.gallero_arrow_back_24)
        }
        jsonConfig.cameraPreviewMode?.also { setCameraPreviewMode(it.toSdk()) }
    }

    /**
     * Error screen title for a failed authentication with the passport chip.
     */
    fun setAuthenticationErrorTitle(title: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.AUTH_ERROR_TITLE.key] = title
    }

    /**
     * Camera module to use.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.CAMERA_MODULE.key] = cameraModule
    }

    /**
     * Color for the overlay over the camera image on the scanner screen.
     */
    fun setCameraOverlayColor(@ColorInt cameraOverlayColor: Int) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.CAMERA_OVERLAY_COLOR.key] = cameraOverlayColor
    }

    /**
     * Sets the camera preview mode for the camera module.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    /**
     * Drawable id for cancel button. Will be applied instead of cancel button text.
     */
    fun setCancelButtonIcon(@DrawableRes cancelIcon: Int) {
        // Stores a drawable resource id, not a Drawable, so the value stays a plain Int in the
        // map.
        nfcPassportConfiguration[NfcPassportConfigurationParams.CANCEL_BUTTON_ICON.key] = cancelIcon
    }

    /**
     * Title string for cancel button.
     */
    fun setCancelButtonTitle(cancelButtonTitle: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    /**
     * Error screen title for a chip that is disabled on the passport.
     */
    fun setChipDisabledErrorTitle(title: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.CHIP_DISABLED_ERROR_TITLE.key] = title
    }

    /**
     * Error screen title. Shows up when there has been error downloading data from chip
     */
    fun setDownloadErrorTitle(title: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.DOWNLOAD_ERROR_TITLE.key] = title
    }

    /**
     * Info message to show while downloading data from passport chip
     */
    fun setDownloadingDataTitle(title: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.DOWNLOADING_DATA_TITLE.key] = title
    }

    /**
     * Title string for enable camera button.
     */
    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
    }

    /**
     * Explanation text shown to ask the user to enable the camera.
     */
    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
    }

    /**
     * Color for finder rectangle line
     */
    fun setFinderLineColor(@ColorInt finderLineColor: Int) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.FINDER_LINE_COLOR.key] = finderLineColor
    }

    /**
     * Width for finder rectangle line
     */
    fun setFinderLineWidth(finderLineWidth: Int) {
        // The width is stored as given. Zero or negative values are not rejected here.
        nfcPassportConfiguration[NfcPassportConfigurationParams.FINDER_LINE_WIDTH.key] = finderLineWidth
    }

    /**
     * Text hint shown on the finder.
     */
    fun setFinderTextHint(finderTextHint: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.FINDER_TEXT_HINT.key] = finderTextHint
    }

    /**
     * [setFinderTextHint] text color.
     */
    fun setFinderTextHintColor(@ColorInt finderTextHintColor: Int) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.FINDER_TEXT_HINT_COLOR.key] = finderTextHintColor
    }

    /**
     * Switches the flash on or off.
     */
    fun setFlashEnabled(flashEnabled: Boolean) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.FLASH_ENABLED.key] = flashEnabled
    }

    /**
     * Info message to show while waiting for chip to be placed close to the phone
     */
    fun setHoldOverTheChipTitle(title: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.HOLD_OVER_THE_CHIP_TITLE.key] = title
    }

    /**
     * Error screen title for a passport without a readable chip.
     */
    fun setNoChipErrorTitle(title: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.NO_CHIP_ERROR_TITLE.key] = title
    }

    /**
     * Config parameter for locking camera orientation.
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.ORIENTATION_LOCK_MODE.key] = cameraOrientationMode
    }

    /**
     * Callback to call when passport photo is extracted
     */
    fun setPassportPhotoSaveCallback(clazz: Class<out PassportPhotoSaveCallback>) {
        // Stores the callback class rather than an instance, since a Class object is Serializable.
        // Any instance is then created from this class.
        nfcPassportConfiguration[NfcPassportConfigurationParams.PASSPORT_PHOTO_SAVE_CALLBACK.key] = clazz
    }

    /**
     * Color for progress bar
     */
    fun setProgressBarColor(@ColorInt progressBarColor: Int) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.PROGRESS_BAR_COLOR.key] = progressBarColor
    }

    /**
     * Title for button which lets user to try scanning chip again
     */
    fun setRetryButtonTitle(title: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.RETRY_BUTTON_TITLE.key] = title
    }

    /**
     * Sets screen header title
     */
    fun setScanPassportTitle(title: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.SCAN_PASSPORT_TITLE.key] = title
    }

    /**
     * Flag that says that extracted passport photo should be saved to storage
     */
    fun setShouldSavePhotoImageInStorage(shouldSave: Boolean) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.SHOULD_SAVE_PHOTO_IMAGE_IN_STORAGE.key] = shouldSave
    }

    /**
     * Enables or disables the beep sound after a successful scan.
     */
    fun setSuccessBeepEnabled(beepEnabled: Boolean) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.SUCCESS_BEEP_ENABLED.key] = beepEnabled
    }

    /**
     * Color for top bar background
     */
    fun setTopBarBackgroundColor(@ColorInt topBarBackgroundColor: Int) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] = topBarBackgroundColor
    }

    /**
     * Color for top bar button color
     */
    fun setTopBarButtonsColor(@ColorInt topBarButtonsColor: Int) {
        // Writes the same key that the JSON field topBarButtonsActiveColor fills.
        nfcPassportConfiguration[NfcPassportConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] = topBarButtonsColor
    }

    /**
     * Top bar buttons inactive color.
     */
    fun setTopBarButtonsInactiveColor(@ColorInt topBarButtonsInactiveColor: Int) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] = topBarButtonsInactiveColor
    }

    /**
     * Enables/Disables buttons caps. If this flag set to `true` all buttons labels will be printed in caps
     */
    fun setUseButtonsAllCaps(useButtonsAllCaps: Boolean) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.USE_BUTTONS_ALL_CAPS.key] = useButtonsAllCaps
    }
}
