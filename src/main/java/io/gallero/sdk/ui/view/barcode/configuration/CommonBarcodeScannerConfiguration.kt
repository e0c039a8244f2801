package io.gallero.sdk.ui.view.barcode.configuration

import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.view.barcode.SelectionOverlayConfiguration
import io.gallero.sdk.ui.view.barcode.configuration.json.toSdk
import io.gallero.sdk.ui.view.barcode.configuration.json.BarcodeScannerJsonConfiguration
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import app.barcode.BarcodeFilter
import barcode2.BarcodeScannerAdditionalConfig
import barcode2.CodeDensity
import barcode2.DocumentFormat
import barcode2.BarcodeFormat
import barcode2.EngineMode
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.ZoomRange
import java.io.Serializable
import java.util.ArrayList
import java.util.EnumSet
import java.util.HashMap

/** Holds the barcode scanner screen settings as a key/value map.
 *  */
open class CommonBarcodeScannerConfiguration {

    /**
     * Every setter writes one entry under its own key, so a later call for the same setting
     * replaces the earlier value. A setting that was never set has no entry at all.
     */
    private val scanningConfigurationMap: MutableMap<String, Serializable> = HashMap()

    /**
     * This returns the backing map itself, not a copy, so setter calls made after this point show
     * up through the returned reference.
     */
    val scanningConfiguration: MutableMap<String, Serializable> get() = scanningConfigurationMap

    /**
     * Applies the settings that are present in the given JSON configuration.
     */
    open fun modifyFromJsonConfiguration(jsonConfig: BarcodeScannerJsonConfiguration) {
        // The converted list is copied into an ArrayList because the setter takes that concrete,
        // Serializable type. An absent field leaves any existing formats untouched.
        jsonConfig.acceptedDocumentFormats?.map{ fmt-> fmt.toSdk() }?.let{
            setAcceptedDocumentFormats(ArrayList(it))
        }
        jsonConfig.cameraOverlayColor?.let { setCameraOverlayColor(it.toSdk()) }
        jsonConfig.cameraModule?.let { setCameraModule(it.toSdk()) }
        // The JSON number is narrowed through Double to the Float the setter expects.
        jsonConfig.cameraZoomFactor?.let { setCameraZoomFactor(it.toDouble().toFloat()) }
        jsonConfig.cancelButtonTitle?.let { setCancelButtonTitle(it) }
        jsonConfig.engineMode?.let { setEngineMode(it.toSdk()) }
        jsonConfig.finderLineColor?.let { setFinderLineColor(it.toSdk()) }
        // Going through Double makes a fractional width truncate toward zero, e.g. 2.7 becomes 2.
        jsonConfig.finderLineWidth?.let { setFinderLineWidth(it.toDouble().toInt()) }
        jsonConfig.finderTextHint?.let { setFinderTextHint(it) }
        jsonConfig.finderTextHintColor?.let { setFinderTextHintColor(it.toSdk()) }
        jsonConfig.finderAspectRatio?.let { setFinderAspectRatio(it.toSdk()) }
        // The JSON flash button color is applied to all inactive top bar buttons.
        jsonConfig.flashButtonInactiveColor?.let { setTopBarButtonsInactiveColor(it.toSdk()) }
        jsonConfig.flashEnabled?.let { setFlashEnabled(it) }
        jsonConfig.orientationLockMode?.toSdk()?.let { setOrientationLockMode(it) }
        // This runs on every JSON load, even when the JSON has none of these fields. Every absent
        // field is filled with a default (text lengths 0, quiet zone 10, GS1 on, checksums from
        // BarcodeScannerAdditionalConfig, no digit stripping, low power off, CodeDensity.LOW, 1
        // stack), which overwrites any additional parameters set before this call. A single MSI
        // Plessey algorithm in the JSON becomes a one-element set.
        setAdditionalDetectionParameters(BarcodeScannerAdditionalConfiguration(
                minimumTextLength = jsonConfig.minimumTextLength?.toInt() ?: 0,
                maximumTextLength = jsonConfig.maximumTextLength?.toInt() ?: 0,
                minimum1DQuietZoneSize = jsonConfig.minimum1DBarcodesQuietZone?.toInt() ?: 10,
                gs1DecodingEnabled = jsonConfig.gs1DecodingEnabled ?: true,
                msiPlesseyChecksumAlgorithms = jsonConfig.msiPlesseyChecksumAlgorithm?.toSdk()?.let { EnumSet.of(it) }
                        ?: BarcodeScannerAdditionalConfig.defaultMsiChecksums,
                stripCheckDigits = jsonConfig.stripCheckDigits ?: false,
                lowPowerMode = jsonConfig.lowPowerMode ?: false,
                codeDensity = jsonConfig.codeDensity?.toSdk() ?: CodeDensity.LOW,
                decodeStacks1D = jsonConfig.decodeStacks1D?.toInt() ?: 1
        ))
        jsonConfig.successBeepEnabled?.let { setSuccessBeepEnabled(it) }
        jsonConfig.topBarBackgroundColor?.let { setTopBarBackgroundColor(it.toSdk()) }
        jsonConfig.topBarButtonsColor?.let { setTopBarButtonsColor(it.toSdk()) }
        // Absent formats keep the current filter. An empty JSON list stores an empty ArrayList.
        jsonConfig.barcodeFormats?.let {
            setBarcodeFormatsFilter(it.map{ fmt-> fmt.toSdk() }.let{ fmtSdk -> ArrayList(fmtSdk) })
        }
        jsonConfig.useButtonsAllCaps?.let { setUseButtonsAllCaps(it) }
        jsonConfig.minFocusDistanceLock?.let { setMinFocusDistanceLock(it) }
        // Only true sets the icon. False leaves any icon set earlier in place rather than clearing
        // it.
        jsonConfig.replaceCancelButtonWithIcon?.let {
            if (it) {
                setCancelButtonIcon(R.drawable.gallero_arrow_back_24)
            }
        }
        jsonConfig.cameraPreviewMode?.let { setCameraPreviewMode(it.toSdk()) }
        // The value is passed through as a whole number with no unit conversion, unlike the
        // initial delay below, where 1.5 seconds becomes 1500 ms.
        jsonConfig.autoCancelTimeout?.let { setAutoCancelTimeout(it.toInt()) }
        // The JSON value is given in seconds
        jsonConfig.initialScanDelay?.let { setInitialScanDelayMs((it.toDouble() * 1000).toLong()) }
        // The overlay object is rebuilt from all of its JSON fields at once, so it replaces any
        // selection overlay configuration set before.
        jsonConfig.overlayConfiguration?.let {
            setSelectionOverlayConfiguration(SelectionOverlayConfiguration(
                    overlayEnabled = it.overlayEnabled,
                    textFormat = it.textFormat.toSdk(),
                    polygonColor = it.polygonColor.toSdk(),
                    textColor = it.textColor.toSdk(),
                    textContainerColor = it.textContainerColor.toSdk(),
                    highlightedPolygonColor = it.highlightedPolygonColor.toSdk(),
                    highlightedTextColor = it.highlightedTextColor.toSdk(),
                    highlightedTextContainerColor = it.highlightedTextContainerColor.toSdk()
            ))
        }
        jsonConfig.enableCameraButtonTitle?.let { setEnableCameraButtonTitle(it) }
        jsonConfig.enableCameraExplanationText?.let { setEnableCameraExplanationText(it) }
    }

    /**
     * Sets the document formats that should be searched during the barcode detection.
     */
    fun setAcceptedDocumentFormats(documentFormats: ArrayList<DocumentFormat>) {
        // The caller's list is stored by reference, so changing it after this call changes the
        // stored value.
        scanningConfigurationMap[BarcodeScannerConfigurationParams.ACCEPTED_DOCUMENT_FORMATS.key] = documentFormats;
    }

    /**
     * Sets the parameters for additional detection settings.
     */
    fun setAdditionalDetectionParameters(additionalConfiguration: BarcodeScannerAdditionalConfiguration) {
        // The additional configuration is split into nine separate entries, so it can be read back
        // only key by key, not as one object.
        scanningConfigurationMap[BarcodeScannerConfigurationParams.MINIMUM_TEXT_LENGTH.key] = additionalConfiguration.minimumTextLength;
        scanningConfigurationMap[BarcodeScannerConfigurationParams.MAXIMUM_TEXT_LENGTH.key] = additionalConfiguration.maximumTextLength;
        scanningConfigurationMap[BarcodeScannerConfigurationParams.MINIMUM_1D_QUIET_ZONE_SIZE.key] = additionalConfiguration.minimum1DQuietZoneSize;
        scanningConfigurationMap[BarcodeScannerConfigurationParams.GS1_DECODING_ENABLED.key] = additionalConfiguration.gs1DecodingEnabled;
        // The set is stored as passed. EnumSet is Serializable, which the map's value type
        // requires.
        scanningConfigurationMap[BarcodeScannerConfigurationParams.MSI_PLESSEY_CHECKSUM_ALGORITHMS.key] = additionalConfiguration.msiPlesseyChecksumAlgorithms;
        scanningConfigurationMap[BarcodeScannerConfigurationParams.STRIP_CHECK_DIGITS.key] = additionalConfiguration.stripCheckDigits;
        scanningConfigurationMap[BarcodeScannerConfigurationParams.LOW_POWER_MODE.key] = additionalConfiguration.lowPowerMode;
        scanningConfigurationMap[BarcodeScannerConfigurationParams.CODE_DENSITY.key] = additionalConfiguration.codeDensity;
        scanningConfigurationMap[BarcodeScannerConfigurationParams.DECODE_STACKS_1D.key] = additionalConfiguration.decodeStacks1D;
    }

    /**
     * Sets the timeout for the screen to automatically cancel.
     */
    fun setAutoCancelTimeout(autoCancelTimeout: Int) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.AUTO_CANCEL_TIMEOUT.key] = autoCancelTimeout;
    }

    /**
     * Sets the filter applied to the detected barcodes.
     */
    fun setBarcodeFilter(barcodeFilter: BarcodeFilter) {
        // JSON loading never sets this entry. It exists only when this setter is called directly.
        scanningConfigurationMap[BarcodeScannerConfigurationParams.BARCODE_FILTER.key] = barcodeFilter;
    }

    /**
     * Sets the barcode formats that you expect to scan.
     */
    fun setBarcodeFormatsFilter(barcodeFormat: ArrayList<BarcodeFormat>) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.BARCODE_FORMATS_FILTER.key] = barcodeFormat;
    }

    /**
     * Sets which camera should be used.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.CAMERA_MODULE.key] = cameraModule;
    }

    /**
     * Defines the color of camera preview overlay.
     */
    fun setCameraOverlayColor(cameraOverlayColor: Int) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.CAMERA_OVERLAY_COLOR.key] = cameraOverlayColor;
    }

    /**
     * Sets the camera preview mode.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.CAMERA_PREVIEW_MODE.key] = cameraPreviewMode;
    }

    /**
     * Sets the zoom factor of the camera used for barcode scanning.
     */
    fun setCameraZoomFactor(zoomFactor: Float) {
        // The JSON loader stores its zoom value here after narrowing it to Float.
        scanningConfigurationMap[BarcodeScannerConfigurationParams.CAMERA_ZOOM_FACTOR.key] = zoomFactor;
    }

    /**
     * Defines what camera zooms are permitted
     * @param zoomRange Permitted range of camera zoom
     */
     fun setCameraZoomRange(zoomRange: ZoomRange) {
        // Like the barcode filter, the zoom range is set only through this method, never from the
        // JSON configuration.
        scanningConfigurationMap[BarcodeScannerConfigurationParams.CAMERA_ZOOM_RANGE.key] = zoomRange
    }

    /**
     *  Sets the cancel button icon.
     *
     *  @param drawableRes Cancel button icon resource
     */
    fun setCancelButtonIcon(drawableRes: Int) {
        // This takes a drawable resource id. The JSON loader only ever passes the back-arrow
        // drawable.
        scanningConfigurationMap[BarcodeScannerConfigurationParams.CANCEL_BUTTON_ICON.key] = drawableRes;
    }

    /**
     *  Sets the title of the cancel button.
     *
     */
    fun setCancelButtonTitle(cancelButtonTitle: String) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.CANCEL_BUTTON_TITLE.key] = cancelButtonTitle;
    }

    /**
     * Sets the title of the enable camera button.
     *
     */
    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle;
    }

    /**
     * Sets the explanation text for the enable camera button.
     *
     */
    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText;
    }

    /**
     * Sets the detection engine mode.
     */
    fun setEngineMode(engineMode: EngineMode) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.ENGINE_MODE.key] = engineMode;
    }

    /**
     * Sets the aspect ratio of the center finder view.
     *
     */
    fun setFinderAspectRatio(finderAspectRatio: FinderAspectRatio) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.FINDER_ASPECT_RATIO.key] = finderAspectRatio;
    }

    /**
     * Defines the color of the finder view border.
     *
     */
    fun setFinderLineColor(finderLineColor: Int) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.FINDER_LINE_COLOR.key] = finderLineColor;
    }

    /**
     * Defines the line width of the finder view border.
     *
     */
    fun setFinderLineWidth(finderLineWidth: Int) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.FINDER_LINE_WIDTH.key] = finderLineWidth;
    }

    /**
     * Sets the finder view hint text.
     *
     */
    fun setFinderTextHint(finderTextHint: String) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.FINDER_TEXT_HINT.key] = finderTextHint;
    }

    /**
     * Defines the color of the finder view hint text.
     *
     */
    fun setFinderTextHintColor(finderTextHintColor: Int) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.FINDER_TEXT_HINT_COLOR.key] = finderTextHintColor;
    }

    /**
     * Defines, if the flash is enabled by default on start.
     *
     */
    fun setFlashEnabled(flashEnabled: Boolean) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.FLASH_ENABLED.key] = flashEnabled;
    }

    /**
     * Sets the delay before the live scanning starts.
     *
     * @param initialScanDelayMs delay in milliseconds
     */
    fun setInitialScanDelayMs(initialScanDelayMs: Long) {
        // The value is stored in milliseconds. The JSON loader converts its seconds value before
        // calling.
        scanningConfigurationMap[BarcodeScannerConfigurationParams.INITIAL_SCAN_TIMEOUT.key] = initialScanDelayMs
    }

    /**
     * Allows you to lock the minimal focus distance of the camera on the minimum detection range.
     */
    fun setMinFocusDistanceLock(lockMinFocusDistance: Boolean) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.LOCK_MIN_FOCUS_DISTANCE.key] = lockMinFocusDistance
    }

    /**
     * Sets the orientation lock mode of the screen.
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.ORIENTATION_LOCK_MODE.key] = cameraOrientationMode;
    }

    /**
     * Sets configuration object for the selection overlay.
     */
    fun setSelectionOverlayConfiguration(configuration: SelectionOverlayConfiguration) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.BARCODE_SELECTION_OVERLAY_CONFIGURATION.key] = configuration;
    }

    /**
     * Defines, if a success beep is played after finishing the scanning.
     *
     */
    fun setSuccessBeepEnabled(successBeepEnabled: Boolean) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.SUCCESS_BEEP_ENABLED.key] = successBeepEnabled;
    }

    /**
     * Defines the color of the top bar background.
     *
     */
    fun setTopBarBackgroundColor(topBarBackgroundColor: Int) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] = topBarBackgroundColor;
    }

    /**
     * Defines the color of the top bar icons and text.
     *
     */
    fun setTopBarButtonsColor(topBarButtonsColor: Int) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] = topBarButtonsColor;
    }

    /**
     * Defines the color of the top bar buttons when they are inactive.
     */
    fun setTopBarButtonsInactiveColor(topBarButtonsInactiveColor: Int) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] = topBarButtonsInactiveColor;
    }

    /**
     * Defines, if all caps is used on all buttons.
     */
    fun setUseButtonsAllCaps(useButtonsAllCaps: Boolean) {
        scanningConfigurationMap[BarcodeScannerConfigurationParams.USE_BUTTONS_ALL_CAPS.key] = useButtonsAllCaps;
    }
}
