/*
 * Collects the settings for a generic document recognizer screen into one mutable map from string
 * keys to Serializable values. Each setter writes a single entry under the key of one
 * GenericDocumentRecognizerConfigurationParams constant and replaces any earlier value for that
 * key, so the last write wins. fromJson parses text with Gson into a JSON configuration, and
 * modifyFromJsonConfiguration copies over only the properties that are present, converting colors,
 * enums and lists with toSdk. A setting that is never set stays absent from the map rather than
 * holding a default, so whatever reads the map must handle missing keys.
 */
package io.gallero.sdk.ui.view.genericdocument.configuration

import androidx.annotation.DrawableRes
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.genericdocument.entity.DocumentProperties
import io.gallero.genericdocument.entity.FieldProperties
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.genericdocument.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.genericdocument.configuration.json.GenericDocumentRecognizerJsonConfiguration
import io.gallero.sdk.ui.view.genericdocument.configuration.json.toSdk
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

class GenericDocumentRecognizerConfiguration() {
    /**
     * The values are typed Serializable, so every setter stores a concrete class that implements
     * it. That is why the setters take ArrayList, HashMap and HashSet rather than List, Map or
     * Set, which are not Serializable. The map is public and mutable, so callers can also read,
     * remove or overwrite entries directly.
     */
    val genericDocumentConfiguration: MutableMap<String, Serializable> = HashMap()

    companion object {
        // Always starts from an empty configuration, so only the keys present in the JSON end up
        // in the map. Gson throws on malformed JSON. Empty input makes Gson return null, which
        // gives the empty configuration.
        fun fromJson(input: String): GenericDocumentRecognizerConfiguration {
            val jsonConfiguration =
                GsonHelper.prepareGson().fromJson(input, GenericDocumentRecognizerJsonConfiguration::class.java)
            val configuration = GenericDocumentRecognizerConfiguration()
            jsonConfiguration?.let { configuration.modifyFromJsonConfiguration(it) }
            return configuration
        }
    }

    /**
     * Applies each non-null property of jsonConfig through its matching setter and leaves every
     * other entry untouched, so it can overlay JSON onto a configuration that already holds
     * values. No two lines write the same key, so the order of the calls does not change the
     * result.
     */
    fun modifyFromJsonConfiguration(jsonConfig: GenericDocumentRecognizerJsonConfiguration) {
        jsonConfig.flashEnabled?.let { setFlashEnabled(it) }
        // The safe call after toSdk means a conversion that yields null is skipped like a missing
        // property, and the previous value stays in place.
        jsonConfig.orientationLockMode?.toSdk()?.let { setOrientationLockMode(it) }
        jsonConfig.cameraModule?.toSdk()?.let { setCameraModule(it) }
        jsonConfig.topBarBackgroundColor?.toSdk()?.let { setTopBarBackgroundColor(it) }
        // The JSON name topBarButtonsActiveColor feeds setTopBarButtonsColor, so it is stored
        // under TOP_BAR_BUTTONS_COLOR, not under a key with "active" in its name.
        jsonConfig.topBarButtonsActiveColor?.toSdk()?.let { setTopBarButtonsColor(it) }
        jsonConfig.topBarButtonsInactiveColor?.toSdk()?.let { setTopBarButtonsInactiveColor(it) }
        jsonConfig.cameraOverlayColor?.toSdk()?.let { setCameraOverlayColor(it) }
        jsonConfig.finderLineColor?.toSdk()?.let { setFinderLineColor(it) }
        // Converting through Double and then Int truncates toward zero, so 2.7 becomes 2 and -1.5
        // becomes -1. NaN becomes 0, and values beyond the Int range clamp to Int.MAX_VALUE or
        // Int.MIN_VALUE.
        jsonConfig.finderLineWidth?.let { setFinderLineWidth(it.toDouble().toInt()) }
        jsonConfig.fieldsCountTextColor?.toSdk()?.let { setFieldsCountTextColor(it) }
        jsonConfig.fieldConfidenceHighColor?.toSdk()?.let { setFieldConfidenceHighColor(it) }
        jsonConfig.fieldConfidenceModerateColor?.toSdk()?.let { setFieldConfidenceModerateColor(it) }
        jsonConfig.fieldConfidenceLowColor?.toSdk()?.let { setFieldConfidenceLowColor(it) }
        jsonConfig.fieldConfidenceTextColor?.toSdk()?.let { setFieldConfidenceTextColor(it) }
        jsonConfig.tipTextColor?.toSdk()?.let { setTipTextColor(it) }
        jsonConfig.tipBackgroundColor?.toSdk()?.let { setTipBackgroundColor(it) }
        jsonConfig.detailsBackgroundColor?.toSdk()?.let { setDetailsBackgroundColor(it) }
        jsonConfig.detailsPrimaryColor?.toSdk()?.let { setDetailsPrimaryColor(it) }
        jsonConfig.detailsActionColor?.toSdk()?.let { setDetailsActionColor(it) }
        jsonConfig.cancelButtonTitle?.let { setCancelButtonTitle(it) }
        jsonConfig.clearButtonTitle?.let { setClearButtonTitle(it) }
        jsonConfig.submitButtonTitle?.let { setSubmitButtonTitle(it) }
        jsonConfig.fieldsCountText?.let { setFieldsCountText(it) }
        jsonConfig.confidenceValue?.let { setConfidenceValue(it) }
        jsonConfig.scanBackSideTitle?.let { setScanBackSideTitle(it) }
        jsonConfig.scanFrontSideTitle?.let { setScanFrontSideTitle(it) }
        jsonConfig.startScanningTitle?.let { setStartScanningTitle(it) }
        jsonConfig.scannedEverythingTitle?.let { setScannedEverythingTitle(it) }
        jsonConfig.enableCameraButtonTitle?.let { setEnableCameraButtonTitle(it) }
        jsonConfig.enableCameraExplanationText?.let { setEnableCameraExplanationText(it) }
        jsonConfig.imageTitle?.let { setImageTitle(it) }
        jsonConfig.noDataTitle?.let { setNoDataTitle(it) }
        // Each entry is converted with toSdk and then copied into an ArrayList to match the
        // setter's type. An empty JSON list still stores an empty ArrayList under the key rather
        // than leaving the key absent.
        jsonConfig.acceptedDocumentTypes?.map { it.toSdk() }?.let { setAcceptedDocumentTypes(ArrayList(it)) }
        // The number passes through Double to Float, so it is rounded to Float precision; for
        // example, 0.1 is stored as the nearest Float.
        jsonConfig.sharpnessAcceptanceFactor?.let { setSharpnessAcceptanceFactor(it.toDouble().toFloat()) }
        // Builds a map from normalizedFieldName to FieldProperties, which holds the default
        // display text and the converted display state. associate keeps the last entry for a
        // repeated name: two entries for the same field with texts "A" then "B" leave "B". The
        // result is wrapped in a HashMap to satisfy the setter.
        jsonConfig.fieldsDisplayConfiguration?.let { setFieldsDisplayConfiguration(HashMap(it.associate {dis -> dis.normalizedFieldName to FieldProperties(dis.defaultDisplayText, dis.defaultDisplayState.toSdk())})) }
        // Works the same way as the field mapping above, keyed by normalizedDocumentName and
        // carrying only defaultDisplayText. A repeated document name keeps its last entry.
        jsonConfig.documentsDisplayConfiguration?.let { setDocumentDisplayConfiguration(HashMap(it.associate {dis -> dis.normalizedDocumentName to DocumentProperties(dis.defaultDisplayText) })) }
        // toHashSet drops duplicate field type names, so ["a", "a", "b"] is stored as a
        // two-element set.
        jsonConfig.excludedFieldTypes?.toHashSet()?.let { setExcludedFieldTypes(it) }
        jsonConfig.useButtonsAllCaps?.let { setUseButtonsAllCaps(it) }
        // Only true has an effect, and it stores the bundled back-arrow drawable. False neither
        // removes an icon set earlier nor writes anything. The icon and cancelButtonTitle use
        // separate keys, so both can be present at once.
        jsonConfig.replaceCancelButtonWithIcon?.let { if (it) setCancelButtonIcon(R.drawable.gallero_arrow_back_24) }
        jsonConfig.cameraPreviewMode?.toSdk()?.let { setCameraPreviewMode(it) }
    }

    /**
     * Specify the list of accepted document types for recognition.
     *
     * @param documentTypes Array of types of group "RootDocumentType".
     */
    fun setAcceptedDocumentTypes(documentTypes: ArrayList<RootDocumentType>) {
        // The map keeps a reference to the given list rather than a copy, so later changes the
        // caller makes to documentTypes show up in the configuration.
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.ACCEPTED_DOCUMENT_TYPES.key] =
            documentTypes
    }

    fun setCameraModule(cameraModule: CameraModule) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CAMERA_MODULE.key] = cameraModule
    }

    fun setCameraOverlayColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CAMERA_OVERLAY_COLOR.key] = color
    }

    /**
     * Sets the camera preview mode.
     *
     * @param cameraPreviewMode the new [CameraPreviewMode].
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    /**
     * The annotation asks for a drawable resource id. The value is stored as a plain Int under
     * CANCEL_BUTTON_ICON, separately from the cancel button title.
     */
    fun setCancelButtonIcon(@DrawableRes iconRes: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CANCEL_BUTTON_ICON.key] = iconRes
    }

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    fun setClearButtonTitle(clearButtonTitle: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CLEAR_BUTTON_TITLE.key] = clearButtonTitle
    }

    /**
     * Despite the setter's name, the value is stored as a String, not a number.
     */
    fun setConfidenceValue(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CONFIDENCE_VALUE.key] = text
    }

    fun setDetailsActionColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.DETAILS_ACTION_COLOR.key] = color
    }

    fun setDetailsBackgroundColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.DETAILS_BACKGROUND_COLOR.key] = color
    }

    fun setDetailsPrimaryColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.DETAILS_PRIMARY_COLOR.key] = color
    }

    /**
     * Keyed by normalized document name. The map keeps the passed HashMap instance, so later edits
     * to it are visible here.
     */
    fun setDocumentDisplayConfiguration(configuration: HashMap<String, DocumentProperties>) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.DOCUMENTS_DISPLAY_CONFIGURATION.key] =
            configuration
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] =
            enableCameraButtonTitle
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] =
            enableCameraExplanationText
    }

    /**
     * Holds field type names as plain strings. Nothing here checks that they match known types,
     * and an empty set is stored as given.
     */
    fun setExcludedFieldTypes(excludedFields: HashSet<String>) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.EXCLUDED_FIELD_TYPES.key] =
            excludedFields
    }

    fun setFieldConfidenceHighColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_HIGH_COLOR.key] =
            color
    }

    fun setFieldConfidenceLowColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_LOW_COLOR.key] =
            color
    }

    fun setFieldConfidenceModerateColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_MODERATE_COLOR.key] =
            color
    }

    fun setFieldConfidenceTextColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_TEXT_COLOR.key] =
            color
    }

    fun setFieldsCountText(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELDS_COUNT_TEXT.key] = text
    }

    fun setFieldsCountTextColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELDS_COUNT_TEXT_COLOR.key] =
            color
    }

    /**
     * Keyed by normalized field name. The passed HashMap is stored by reference, not copied.
     */
    fun setFieldsDisplayConfiguration(configuration: HashMap<String, FieldProperties>) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELDS_DISPLAY_CONFIGURATION.key] =
            configuration
    }

    fun setFinderLineColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FINDER_LINE_COLOR.key] = color
    }

    /**
     * No range check is made here, so zero or a negative width is stored unchanged.
     */
    fun setFinderLineWidth(width: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FINDER_LINE_WIDTH.key] = width
    }

    fun setFlashEnabled(enabled: Boolean) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FLASH_ENABLED.key] = enabled
    }

    fun setImageTitle(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.IMAGE_TITLE.key] = text
    }

    fun setNoDataTitle(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.NO_DATA_TITLE.key] = text
    }

    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.ORIENTATION_LOCK_MODE.key] =
            cameraOrientationMode
    }

    fun setScanBackSideTitle(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.SCAN_BACK_SIDE_TITLE.key] = text
    }

    fun setScanFrontSideTitle(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.SCAN_FRONT_SIDE_TITLE.key] = text
    }

    fun setScannedEverythingTitle(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.SCANNED_EVERYTHING_TITLE.key] = text
    }

    /**
     * The factor is stored as given, with no clamping to any range.
     */
    fun setSharpnessAcceptanceFactor(factor: Float) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.SHARPNESS_ACCEPTANCE_FACTOR.key] =
            factor
    }

    fun setStartScanningTitle(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.START_SCANNING_TITLE.key] = text
    }

    fun setSubmitButtonTitle(submitButtonTitle: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.SUBMIT_BUTTON_TITLE.key] =
            submitButtonTitle
    }

    fun setTipBackgroundColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.TIP_BACKGROUND_COLOR.key] = color
    }

    fun setTipTextColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.TIP_TEXT_COLOR.key] = color
    }

    fun setTopBarBackgroundColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] =
            color
    }

    /**
     * The key is TOP_BAR_BUTTONS_COLOR, the same entry that the JSON property
     * topBarButtonsActiveColor writes through modifyFromJsonConfiguration.
     */
    fun setTopBarButtonsColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] = color
    }

    /**
     * Writes the inactive-button color under its own key, separate from the color written by
     * setTopBarButtonsColor.
     */
    fun setTopBarButtonsInactiveColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] =
            color
    }

    /**
     * Stored as a Boolean entry. If this is never called, the key stays absent rather than being
     * false.
     */
    fun setUseButtonsAllCaps(useButtonsAllCaps: Boolean) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.USE_BUTTONS_ALL_CAPS.key] =
            useButtonsAllCaps
    }
}
