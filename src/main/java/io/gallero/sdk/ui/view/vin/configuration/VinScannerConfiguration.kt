package io.gallero.sdk.ui.view.vin.configuration

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.google.gson.reflect.TypeToken

import io.gallero.sdk.AspectRatio
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toJson
import io.gallero.sdk.ui.configuration.json.toJsonColor
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.vin.configuration.json.VinScannerJsonConfiguration
import io.gallero.sdk.ui.view.vin.configuration.json.VinScannerNativeConfiguration
import io.gallero.sdk.util.getJsonReader
import io.gallero.sdk.util.updateParameters

import java.io.IOException

import kotlin.io.readText
import kotlin.io.use
import kotlin.math.roundToInt

import licensing.SapManagerProvider

/**
 * Vin Scanner Configuration contains configurable parameters of the VIN scanner screen.
 */
class VinScannerConfiguration private constructor(
        val params: VinScannerJsonConfiguration,
        val nativeParams: VinScannerNativeConfiguration = VinScannerNativeConfiguration()
) {
    /**
     * Both entry points read the same asset file. fromJson also applies caller values on top
     * before binding to the typed configuration.
     */
    companion object {
        // region Deserialization boilerplate

        private val assetFileJson = "VinScreen.json"

        /**
         * Creates a configuration from the asset defaults, overridden by the values in [input].
         */
        @Throws(IOException::class)
        fun fromJson(input: String) : VinScannerConfiguration {
            // The asset defaults are loaded through the provider's context, so it must be set
            // before any configuration is built.
            val context = SapManagerProvider.instance.context
            val gson = GsonHelper.prepareGson()

            // use closes the reader whether parsing succeeds or throws. A missing or unreadable
            // asset reaches the caller as IOException.
            val configuration = getJsonReader(context, assetFileJson).use {  reader ->
                val assetDefaultParams = reader.readText()
                // Parsed as a mutable map because updateParameters writes the caller's values into
                // it, per the fromJson contract.
                val assetMap = gson.fromJson<MutableMap<String, Any?>>(assetDefaultParams, object: TypeToken<MutableMap<String, Any?>>() {}.type)
                // Keys are typed nullable here, unlike the asset map; this map is only a source of
                // overrides.
                val newMap = gson.fromJson<Map<String?, Any?>>(input, object: TypeToken<Map<String?, Any?>>() {}.type)
                // After this call assetMap holds the merged values. Only assetMap is used below,
                // so newMap is never bound on its own.
                updateParameters(newMap.orEmpty(), assetMap)
                // Turning the merged map back into a JSON tree lets Gson bind it to
                // VinScannerJsonConfiguration the same way a direct parse of the asset text would.
                val jsonElement = gson.toJsonTree(assetMap)
                gson.fromJson(jsonElement, VinScannerJsonConfiguration::class.java)
            }

            // nativeParams is not part of the JSON input and starts from its defaults here.
            return VinScannerConfiguration(configuration)
        }
    }

    /**
     * Builds from asset defaults only, with no merge step, so a read-only map is enough here.
     * Throws IOException when the asset cannot be read.
     */
    @Throws(IOException::class)
    constructor() : this(kotlin.run {
        val context = SapManagerProvider.instance.context
        val gson = GsonHelper.prepareGson()

        getJsonReader(context, assetFileJson).use {  reader ->
            val assetDefaultParams = reader.readText()
            val assetDefaultParamsMap  = gson.fromJson<Map<String, Any?>>(assetDefaultParams, object: TypeToken<Map<String, Any?>>() {}.type)
            // Same map-to-tree round trip as fromJson, so both constructors bind fields
            // identically.
            gson.fromJson(gson.toJsonTree(assetDefaultParamsMap), VinScannerJsonConfiguration::class.java)
        }
    })

    // endregion

    // region Getters-setters

    /**
     * @see [CameraModule] for more information.
     */
    fun setCameraModule(cameraModule: CameraModule) { params.cameraModule = cameraModule.toJson() }

    /**
     * Sets overlay color for the scanner view in ARGB color format, like: 0x99ff0000
     */
    fun setCameraOverlayColor(@ColorInt cameraOverlayColor: Int) { params.cameraOverlayColor = cameraOverlayColor.toJsonColor() }

    /**
     * This property configures how to fit the aspect ratio of the recognition view into the aspect ratio of the bigger parent view.
     *
     * @see [CameraPreviewMode] for more information.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) { params.cameraPreviewMode = cameraPreviewMode.toJson() }

    /**
     * Sets custom icon.
     */
    fun setCancelButtonIcon(@DrawableRes cancelButtonIcon: Int) { nativeParams.cancelButtonIcon = cancelButtonIcon }

    /**
     * Sets cancel button title.
     */
    fun setCancelButtonTitle(cancelButtonTitle: String) { params.cancelButtonTitle = cancelButtonTitle }

    /**
     * Sets the camera permission title.
     */
    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) { params.enableCameraButtonTitle = enableCameraButtonTitle }

    /**
     * Sets the camera permission explanation text.
     */
    fun setEnableCameraExplanationText(enableCameraExplanationText: String) { params.enableCameraExplanationText = enableCameraExplanationText }

    /**
     * Sets the aspect ratio of the finder which defines width and height proportion of the finder.
     *
     * @see [AspectRatio] for more information.
     */
    fun setFinderAspectRatio(finderAspectRatio: AspectRatio) { params.aspectRatio = finderAspectRatio.toJson() }

    /**
     * Sets the finder border line color in ARGB color format, like: 0x99ff0000
     */
    fun setFinderLineColor(@ColorInt finderLineColor: Int) { params.finderLineColor = finderLineColor.toJsonColor() }

    /**
     * Sets direct finder border width specified in pixel
     */
    fun setFinderLineWidth(finderLineWidth: Int) { params.finderLineWidth = SapManagerProvider.instance.context?.let { (finderLineWidth / (it.resources.displayMetrics.xdpi / 160)).roundToInt().toDouble() } }

    /**
     * Sets finder text hint color in ARGB color format, like: 0x99ff0000
     */
    fun setFinderTextHintColor(@ColorInt finderTextHintColor: Int) { params.finderTextHintColor = finderTextHintColor.toJsonColor() }

    /**
     * Enable or disable the flash led illumination.
     */
    fun setFlashEnabled(flashEnabled: Boolean) { params.flashEnabled = flashEnabled }

    /**
     * Sets the text shown above the UI finder.
     */
    fun setGuidanceText(guidanceText: String) { params.guidanceText = guidanceText }

    /**
     * Sets the maximum number of frames to accumulate.
     */
    fun setMaximumNumberOfAccumulatedFrames(numberOfFrames: Int) { params.maximumNumberOfAccumulatedFrames = numberOfFrames }

    /**
     * Sets the minimum number of frames with equal recognition result that are required.
     */
    fun setMinimumNumberOfRequiredFramesWithEqualRecognitionResult(numberOfFrames: Int) { params.minimumNumberOfRequiredFramesWithEqualRecognitionResult = numberOfFrames }

    /**
     * Set by ocr to limit the resolution long side of the preview.
     */
    fun setOcrResolutionLimit(ocrResolutionLimit: Int) { params.ocrResolutionLimit = ocrResolutionLimit.toLong() }

    /**
     * Sets the screen orientation lock mode.
     *
     * @see [CameraOrientationMode] for more information.
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) { params.orientationLockMode = cameraOrientationMode.toJson() }

    /**
     * The minimum delay between significant shakes.
     */
    fun setSignificantShakeDelay(significantShakeDelay: Long) { params.significantShakeDelay = significantShakeDelay }

    /**
     * Sets the top bar background color in ARGB color format, like: 0x99ff0000
     */
    fun setTopBarBackgroundColor(@ColorInt topBarBackgroundColor: Int) { params.topBarBackgroundColor = topBarBackgroundColor.toJsonColor() }

    /**
     * Sets the top bar buttons color in ARGB color format, like: 0x99ff0000
     */
    fun setTopBarButtonsColor(@ColorInt topBarButtonsColor: Int) { params.topBarButtonsActiveColor = topBarButtonsColor.toJsonColor() }

    /**
     * Sets the top bar inactive buttons color in ARGB color format, like: 0x99ff0000
     */
    fun setTopBarButtonsInactiveColor(@ColorInt topBarButtonsInactiveColor: Int) { params.topBarButtonsInactiveColor = topBarButtonsInactiveColor.toJsonColor() }

    /**
     * If this value is set to true, the camera will try to focus at the tapped location.
     */
    fun setTouchToFocusEnabled(enabled: Boolean) { params.touchToFocusEnabled = enabled }

    /**
     * Enable or disable ALL CAPS for buttons.
     */
    fun setUseButtonsAllCaps(allCaps: Boolean) { params.useButtonsAllCaps = allCaps }

    // endregion
}
