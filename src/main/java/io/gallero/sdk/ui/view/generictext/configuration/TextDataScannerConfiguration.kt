/*
 * Collects the settings of the text data scanner screen as entries in one string-keyed map, with
 * one key per setter, taken from TextDataScannerConfigurationParams. Settings arrive either
 * through direct setter calls or through fromJson. fromJson parses a JSON string with Gson into a
 * TextDataScannerJsonConfiguration, and modifyFromJsonConfiguration then converts each non-null
 * field and hands it to the matching setter. Writing a key again replaces its earlier value, so
 * whichever call runs last for a key decides the result. The map is read through
 * dataScannerConfiguration.
 */
package io.gallero.sdk.ui.view.generictext.configuration

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.generictext.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.generictext.configuration.json.TextDataScannerJsonConfiguration
import document.Language
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import java.io.Serializable

/**
 * Use this configuration object to configure the behavior and the
 * appearance of the text data scanner screen.
 */
class TextDataScannerConfiguration {

    /**
     * Every stored value must be Serializable. Int and Boolean arguments are boxed, Strings and
     * enum-like SDK types are stored directly, and the language list is stored as an array.
     */
    private val dataScannerConfigurationMap = hashMapOf<String, Serializable>()

    /**
     * Hands out the backing map itself, typed as a read-only Map rather than copied, so a
     * reference taken earlier also shows values set later.
     */
    val dataScannerConfiguration: Map<String, Serializable>
        get() = dataScannerConfigurationMap

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    fun setCameraModule(cameraModule: CameraModule) {
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.CAMERA_MODULE.key] = cameraModule
    }

    fun setCameraOverlayColor(@ColorInt color: Int) {
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.CAMERA_OVERLAY_COLOR.key] = color
    }

    /**
     * Defines the configuration of the camera preview.
     *
     * @see [CameraPreviewMode]
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    /**
     * Replace the cancel button with an icon.
     * This icon may be any R.drawable resource.
     */
    fun setCancelButtonIcon(@DrawableRes icon: Int) {
        // This writes its own key and leaves any cancel button title in place, so an icon and a
        // title can both be present in the map.
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.CANCEL_BUTTON_ICON.key] = icon
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
    }

    fun setFinderLineColor(@ColorInt color: Int) {
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.FINDER_LINE_COLOR.key] = color
    }

    fun setFinderLineWidth(width: Int) {
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.FINDER_LINE_WIDTH.key] = width
    }

    fun setFinderTextHintColor(@ColorInt color: Int) {
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.FINDER_TEXT_HINT_COLOR.key] = color
    }

    fun setFlashEnabled(enabled: Boolean) {
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.FLASH_ENABLED.key] = enabled
    }

    /**
     * When the SDK detects a number of frames with the same recognition result,
     * then the recognized result will be returned.
     */
    fun setMinimumNumberOfRequiredFramesWithEqualRecognitionResult(count: Int) {
        // The count is stored as given, with no range check against the maximum number of
        // accumulated frames.
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.MINIMUM_NUMBER_OF_REQUIRED_FRAMES_WITH_EQUAL_RECOGNITION_RESULT.key] =
            count
    }

    /**
     * Maximum number of frames which will be taken into account for the recognition result.
     */
    fun setMaximumNumberOfAccumulatedFrames(count: Int) {
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES.key] = count
    }

    /**
     * Orientation lock mode of the scanner screen.
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.ORIENTATION_LOCK_MODE.key] = cameraOrientationMode
    }

    /**
     * Whitelist of languages which will be supported for the OCR recognition.
     * Stored as the OCR blob language tags.
     */
    fun setSupportedLanguages(supportedLanguages: Set<Language>) {
        // The Language values themselves are not kept. Each one is reduced to its
        // ocrBlobLanguageTag and the tags are put in an array, ordered as the set iterates. An
        // empty set stores an empty array and does not remove the key.
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.SUPPORTED_LANGUAGES.key] =
            supportedLanguages.map { it.ocrBlobLanguageTag }.toTypedArray()
    }

    /**
     * Top bar background color.
     */
    fun setTopBarBackgroundColor(@ColorInt color: Int) {
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] = color
    }

    /**
     * The color of the buttons in the top bar.
     *
     */
    fun setTopBarButtonsColor(@ColorInt color: Int) {
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] = color
    }

    /**
     * The color of the inactive buttons in the top bar.
     *
     */
    fun setTopBarButtonsInactiveColor(@ColorInt color: Int) {
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] = color
    }

    /**
     * Maximum resolution limit, which will be used for the OCR.
     */
    fun setOcrResolutionLimit(ocrResolutionLimit: Int) {
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.OCR_RESOLUTION_LIMIT.key] = ocrResolutionLimit
    }

    fun setUseButtonsAllCaps(useButtonsAllCaps: Boolean) {
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.USE_BUTTONS_ALL_CAPS.key] = useButtonsAllCaps
    }

    /**
     * Highlight color for automatically detected words.
     */
    fun setWordBoxHighlightColor(@ColorInt color: Int) {
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.WORDBOX_HIGHLIGHT_COLOR.key] = color
    }

    /**
     * Whether automatically detected words are highlighted in the real-time camera preview.
     */
    fun setWordBoxHighlightEnabled(enabled: Boolean) {
        dataScannerConfigurationMap[TextDataScannerConfigurationParams.WORDBOX_HIGHLIGHT_ENABLED.key] = enabled
    }

    /**
     * Only fields that are non-null in the JSON are applied, so absent fields leave existing
     * entries untouched and this call can layer over earlier settings. Color, camera and mode
     * fields pass through toSdk conversions before reaching their setters.
     */
    fun modifyFromJsonConfiguration(jsonConfig: TextDataScannerJsonConfiguration) {

        jsonConfig.cameraModule?.let {
            setCameraModule(it.toSdk())
        }
        jsonConfig.cameraOverlayColor?.let {
            setCameraOverlayColor(it.toSdk())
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
        jsonConfig.finderLineColor?.let {
            setFinderLineColor(it.toSdk())
        }
        jsonConfig.finderLineWidth?.let {
            setFinderLineWidth(it.toDouble().toInt())
        }
        jsonConfig.finderTextHintColor?.let {
            setFinderTextHintColor(it.toSdk())
        }
        jsonConfig.flashEnabled?.let {
            setFlashEnabled(it)
        }
        jsonConfig.orientationLockMode?.let {
            // toSdk here can yield null for the orientation value. In that case no setter runs and
            // any earlier orientation entry stays as it was.
            it.toSdk()?.let { mode ->setOrientationLockMode(mode) }
        }
        jsonConfig.topBarBackgroundColor?.let {
            setTopBarBackgroundColor(it.toSdk())
        }
        jsonConfig.topBarButtonsActiveColor?.let {
            setTopBarButtonsColor(it.toSdk())
        }
        jsonConfig.topBarButtonsInactiveColor?.let {
            setTopBarButtonsInactiveColor(it.toSdk())
        }
        jsonConfig.wordBoxHighlightColor?.let {
            setWordBoxHighlightColor(it.toSdk())
        }
        jsonConfig.wordBoxHighlightEnabled?.let {
            setWordBoxHighlightEnabled(it)
        }
        jsonConfig.minimumNumberOfRequiredFramesWithEqualRecognitionResult?.let {
            setMinimumNumberOfRequiredFramesWithEqualRecognitionResult(it.toInt())
        }
        jsonConfig.maximumNumberOfAccumulatedFrames?.let {
            setMaximumNumberOfAccumulatedFrames(it.toInt())
        }
        // Codes that Language.fromCode maps to null are dropped, and toSet removes repeated
        // languages. If every code is unknown, an empty set is passed on, which stores an empty
        // array.
        jsonConfig.supportedLanguages?.let {
            setSupportedLanguages(
                it.mapNotNull { language ->
                    Language.fromCode(
                        language
                    )
                }.toSet()
            )
        }
        jsonConfig.ocrResolutionLimit?.let {
            // Converting the Long to Int keeps only its low 32 bits, so a limit above
            // Int.MAX_VALUE ends up as a different, possibly negative, number.
            setOcrResolutionLimit(it.toLong().toInt())
        }
        jsonConfig.useButtonsAllCaps?.let {
            setUseButtonsAllCaps(it)
        }
        // Only an explicit true sets the icon, and the icon is always the fixed
        // gallero_arrow_back_24 drawable. A false or missing flag does not remove an icon that was
        // set earlier.
        if (jsonConfig.replaceCancelButtonWithIcon == true) {
            setCancelButtonIcon(R.drawable.gallero_arrow_back_24)
        }
        jsonConfig.cameraPreviewMode?.let {
            setCameraPreviewMode(it.toSdk())
        }
    }

    companion object {
        /**
         * Gson yields null for empty input, and in that case a default configuration is
         * returned.
         */
        fun fromJson(input: String): TextDataScannerConfiguration {
            // Malformed JSON makes this Gson call throw, and nothing here catches that.
            val jsonConfig = GsonHelper.prepareGson()
                .fromJson(input, TextDataScannerJsonConfiguration::class.java)
            // Starts from a fresh instance, so the returned configuration holds only the keys that
            // came from non-null JSON fields. For null input it holds no keys at all.
            return TextDataScannerConfiguration()
                .apply { jsonConfig?.let { modifyFromJsonConfiguration(it) } }
        }
    }
}
