package io.gallero.sdk.ui.view.camera.configuration

import android.util.DisplayMetrics
import android.view.KeyEvent
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.JsonSize
import io.gallero.sdk.ui.configuration.json.toJson
import io.gallero.sdk.ui.configuration.json.toJsonColor
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.camera.configuration.json.CapturePhotoQualityPrioritization
import io.gallero.sdk.ui.view.camera.configuration.json.FinderDocumentScannerJsonConfiguration
import io.gallero.sdk.ui.view.camera.configuration.json.FinderDocumentScannerNativeConfiguration
import io.gallero.sdk.ui.view.camera.configuration.json.toJson
import io.gallero.sdk.util.getJsonReader
import io.gallero.sdk.util.updateParameters
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import licensing.SapManagerProvider

/**
 * Configuration of the finder document scanner screen.
 */
class FinderDocumentScannerConfiguration private constructor(
    val params: FinderDocumentScannerJsonConfiguration,
    val nativeParams: FinderDocumentScannerNativeConfiguration = FinderDocumentScannerNativeConfiguration()
) {

    /**
     * Create a configuration instance with default parameters
     */
    constructor() : this(loadParams())

    /**
     * Enables the snap/capture button of a hardware keyboard. The physical keyboard event must have the provided [key].
     * By default the key code for volume down is set ([KeyEvent.KEYCODE_VOLUME_DOWN])
     * @param key
     */
    fun enableHardwareSnapButton(key: Int = KeyEvent.KEYCODE_VOLUME_DOWN) {
        // The key code goes into nativeParams, which JSON loading never fills. A value set here is
        // kept only on this instance, and a fromJson result starts without it.
        nativeParams.hardwareSnapButton = key
    }

    /**
     * This threshold defines the angular deviation (in a range of 0 to 1.0) of the document polygon against to an *ideal* quadrangle (with perfect 90-grad angles). The angle score corresponds to the maximum deviation of any of the four angles.
     * The angular deviation score for an angle of 90 degree is 0.0 and for an angle of 0 or 180 degree is 1.0.
     *
     * Document detection results with document quadrangles at which maximum angle score is above this threshold will be rejected.
     * The valid range is from 0.0 (very narrow angle tolerance) to 1.0 (very tolerant to angle deviations
     * up to 0 or 180 degree).
     *
     * @param acceptedAngleScore
     */
    fun setAcceptedAngleScore(acceptedAngleScore: Double) {
        // The score is stored as given. Unlike setImageScale, values outside 0.0 to 1.0 are not
        // clamped here.
        params.acceptedAngleScore = acceptedAngleScore
    }

    /**
     * This threshold specifies a normalized image brightness value ranging from 0.0 (black) to 1.0 (white).
     * When the calculated average brightness score of the Camera Preview image is below this threshold, the “Too dark” message is shown.
     *
     * @param acceptedBrightnessThreshold
     */
    fun setAcceptedBrightnessThreshold(acceptedBrightnessThreshold: Double) {
        // The threshold is stored as given, with no clamping to the documented range of 0.0 to
        // 1.0.
        params.acceptedBrightnessThreshold = acceptedBrightnessThreshold
    }


    /**
     * This parameter defines the threshold (in a range of 0.0 to 1.0) of the document size, relative to the camera preview size.
     * Document detection results, which yield document quadrangles with areas smaller than the specified size, will be accepted only when the automatic document selection is turned off.
     *
     * @param acceptedSizeScore
     */
    fun setAcceptedSizeScore(acceptedSizeScore: Double) {
        // The score is stored as given, with no clamping to the documented range of 0.0 to 1.0.
        params.acceptedSizeScore = acceptedSizeScore
    }

    /**
     * Sets accessibility configuration
     */
    fun setAccessibilityConfiguration(accessibilityConfiguration: FinderDocumentScannerAccessibilityConfiguration) {
        // The accessibility object is converted into its JSON form when this is called. Changes
        // made to the passed object afterwards are not seen by this configuration.
        params.accessibilityConfiguration = accessibilityConfiguration.toJson()
    }

    /**
     * Tints the Auto-Snapping Progress in Auto-Snapping mode.
     *
     * Note that the Auto-Snapping Progress has to be enabled with [setAutoSnapProgressEnabled].
     *
     * @param polygonAutoSnapProgressColor ARGB color value
     */
    fun setAutoSnapProgressColor(polygonAutoSnapProgressColor: Int) {
        // The ARGB Int is converted with toJsonColor into the JSON color form that params holds.
        // All the color setters in this class follow the same rule.
        params.autoSnapProgressColor = polygonAutoSnapProgressColor.toJsonColor()
    }

    /**
     * Set to true to show Auto-Snapping Progress Circle in Auto-Snapping mode.
     *
     * Note that Auto-Snapping has to be enabled with [setAutoSnappingEnabled].
     *
     * @param enabled use true to show, use false to hide.
     */
    fun setAutoSnapProgressEnabled(enabled: Boolean) {
        params.autoSnapProgressEnabled = enabled
    }

    /**
     * Sets the width of Auto-Snapping Progress Circle
     *
     * Note that Auto-Snapping has to be enabled with [setAutoSnappingEnabled].
     * Note that the progress has to be enabled with [setAutoSnapProgressEnabled].
     *
     * @param polygonProgressLineWidth Width of the progress line in pixels.
     */
    fun setAutoSnapProgressLineWidth(polygonProgressLineWidth: Int) {
        // The pixel width is converted by dividing by xdpi / DENSITY_DEFAULT (160). For example,
        // with an xdpi of 320 the factor is 2.0, so 5 px gives 2.5, and roundToInt turns that into
        // 3.0. The stored value is therefore always a whole number held as a Double. If the
        // provider has no context, the let yields null and the field is set to null, replacing any
        // earlier value.
        params.autoSnapProgressLineWidth = SapManagerProvider
            .instance
            .context
            ?.let { context -> (polygonProgressLineWidth / (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt().toDouble() }
    }

    /**
     * Enables or disables the auto snapping mode.
     *
     * @param autoSnappingEnabled
     */
    fun setAutoSnappingEnabled(autoSnappingEnabled: Boolean) {
        params.autoSnappingEnabled = autoSnappingEnabled
    }

    /**
     * When using the auto snapping mode (see [setAutoSnappingEnabled]), this property can be used
     * to fine-tune the sensitivity of the auto snapping.
     *
     * @param autoSnappingSensitivity
     */
    fun setAutoSnappingSensitivity(autoSnappingSensitivity: Float) {
        // Widening Float to Double keeps the float's binary value, not its decimal text. For
        // example, 0.1f is stored as 0.10000000149011612.
        params.autoSnappingSensitivity = autoSnappingSensitivity.toDouble()
    }

    /**
     * The color of the camera background. This will be visible, when the aspect ratio of the viewfinder is smaller than the container View’s aspect ratio.
     *
     * @param cameraBackgroundColor
     */
    fun setCameraBackgroundColor(cameraBackgroundColor: Int) {
        params.cameraBackgroundColor = cameraBackgroundColor.toJsonColor()
    }

    /**
     * The camera module enum is stored in its JSON form, like the other enum-typed setters.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        params.cameraModule = cameraModule.toJson();
    }

    /**
     * The Scanner View contains an overlay for offsetting the margins on the right/left of a portrait mode orientation.
     * Use this method to customize the overlay color of this UI element, for example, in order to better blend with your application's *theme*.
     *
     * @param cameraOverlayColor
     */
    fun setCameraOverlayColor(cameraOverlayColor: Int) {
        params.cameraOverlayColor = cameraOverlayColor.toJsonColor()
    }

    /**
     * Sets the camera preview mode.
     *
     * @param cameraPreviewMode
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        params.cameraPreviewMode = cameraPreviewMode.toJson()
    }

    /**
     * Set the title of the *Cancel* button.
     *
     * @param cancelButtonTitle
     */
    fun setCancelButtonTitle(cancelButtonTitle: String) {
        params.cancelButtonTitle = cancelButtonTitle
    }

    /**
     * Set the delay to wait after the camera has finished focusing and before taking a picture.
     *
     * @param delay
     */
    fun setDelayAfterFocusCompleteMs(delay: Long) {
        // This is stored in nativeParams, so the delay has to be set after fromJson if it is
        // needed there.
        nativeParams.delayAfterFocusCompleteMs = delay
    }

    /**
     * Sets document image size limit.
     *
     * @param documentImageHeightLimit
     * @param documentImageWidthLimit
     */
    fun setDocumentImageSizeLimit(documentImageHeightLimit: Int, documentImageWidthLimit: Int) {
        // The arguments are passed to JsonSize by name. This is what makes the method's
        // height-first parameter order land in the right fields. Swapping the names here would
        // silently swap width and height.
        params.documentImageSizeLimit = JsonSize(width = documentImageWidthLimit.toDouble(), height = documentImageHeightLimit.toDouble());
    }

    /**
     * Set whether shadows are drawn for the detected polygon.
     *
     * @param drawPolygonShadows
     */
    fun setDrawPolygonShadows(drawPolygonShadows: Boolean) {
        // This is stored in nativeParams, so fromJson input cannot change it.
        nativeParams.drawPolygonShadows = drawPolygonShadows
    }

    /**
     * Sets the title of the button that enables the camera.
     *
     * @param enableCameraButtonTitle
     */
    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        params.enableCameraButtonTitle = enableCameraButtonTitle
    }

    /**
     * Sets the explanation text for enabling the camera.
     *
     * @param enableCameraExplanationText
     */
    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        params.enableCameraExplanationText = enableCameraExplanationText
    }

    /**
     * This *aspect ratio* parameter defines several things at once.
     * First of all, it defines the basic aspect ratio that was used during the document detection.
     * When [setLockDocumentAspectRatioToFinder] is set to true, this is the aspect ratio which is used during cropping and perspective transformation.
     *
     * If [setFinderEnabled] is set to true, the finder is drawn according to this aspect ratio.
     *
     * @param finderAspectRatio
     */
    fun setFinderAspectRatio(finderAspectRatio: AspectRatio) {
        params.finderAspectRatio = finderAspectRatio.toJson()
    }

    /**
     * Shows/displays the finder on the camera view.
     *
     * Note that the visibility state of a polygon can be changed via [setPolygonEnabled].
     *
     * @param enabled to show, use true to show, use false to hide.
     */
    fun setFinderEnabled(enabled: Boolean) {
        params.finderEnabled = enabled
    }

    /**
     * Defines the finder’s line color.
     *
     * @param finderLineColor ARGB color value
     */
    fun setFinderLineColor(finderLineColor: Int) {
        params.finderLineColor = finderLineColor.toJsonColor()
    }

    /**
     * Sets the width of finder border.
     *
     * Note that finder border has to be enabled with [setFinderEnabled].
     *
     * @param finderLineWidth in pixels. Use the [android.util.DisplayMetrics] to convert from dp or sp to pixels.
     */
    fun setFinderLineWidth(finderLineWidth: Int) {
        // This uses the same xdpi / DENSITY_DEFAULT conversion as setAutoSnapProgressLineWidth.
        // For example, 6 px at an xdpi of 480 is divided by 3.0, giving 2.0. A null context stores
        // null in finderLineWidth instead of leaving the previous width in place.
        params.finderLineWidth = SapManagerProvider
            .instance
            .context
            ?.let { context -> (finderLineWidth / (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt().toDouble() }
    }

    /**
     * Set whether the flash button should be hidden.
     *
     * @param flashButtonHidden use true to hide flash button, otherwise use false.
     */
    fun setFlashButtonHidden(flashButtonHidden: Boolean) {
        params.flashButtonHidden = flashButtonHidden
    }

    /**
     * Set whether the flash should be initially on or off, when the screen appears.
     * The user can turn the flash off or on, if the flash button is visible.
     *
     * @param flashEnabled use true to enable flash, otherwise use false.
     */
    fun setFlashEnabled(flashEnabled: Boolean) {
        params.flashEnabled = flashEnabled
    }

    /**
     * If `true` then the AutoSnapping will take into account the desired size of the quadrilateral (see [setAutoSnappingSensitivity] and [setAutoSnapProgressEnabled])
     * to be always the maximum possible size for any allowed aspect ratio.
     *
     * @param enabled use true to enable maximum snapping size, otherwise use false.
     */
    fun setForceMaxSnappingSize(enabled: Boolean) {
        // This is stored in nativeParams, so fromJson input cannot change it.
        nativeParams.forceMaxSnappingSize = enabled
    }

    /**
     * Forces using user guidance in the camera screen,
     * independing of the current GalleroSdk license status.
     *
     * @param enabled use false, if you don't want to force user guidance.
     */
    fun setForceUserGuidance(enabled: Boolean) {
        params.forceUserGuidance = enabled
    }

    /**
     * When set to true document detection results that have a bad aspect ratio (too narrow or too wide) will also be reported.
     * To determine correct or wrong aspect ratio the [setFinderAspectRatio] setting is used.
     *
     * @param ignoreBadAspectRatio use true to enable accepting results with a bad aspect ratio.
     */
    fun setIgnoreBadAspectRatio(ignoreBadAspectRatio: Boolean) {
        params.ignoreBadAspectRatio = ignoreBadAspectRatio
    }

    /**
     * The default image filter that will be applied to the cropped image directly after detecting the polygon from the camera preview.
     *
     * @param imageFilterType
     */
    fun setImageFilterType(imageFilterType: ImageFilterType) {
        params.defaultPageFilter = imageFilterType.toJson()
    }

    /**
     * Sets a relative scaling factor (range 0.0-1.0) that can be applied to the AutoSnapping and the detected results.
     * If the value is lower than 1.0, it will be applied to the original camera preview frame, subsequently cropped and transformed
     * and eventually snapped as detection result.
     * Lower scales result in a faster document detection but reduce the detection precision (edge positions), too.
     *
     * @param imageScale value between 0.0-1.0, values outside are clamped
     */
    fun setImageScale(imageScale: Float) {
        // The scale is clamped to the range 0.0 to 1.0 after widening to Double. For example, 1.5
        // becomes 1.0, -0.2 becomes 0.0, and 0.5 is stored as 0.5.
        params.imageScale = min(max(0.0, imageScale.toDouble()), 1.0)
    }

    /**
     * Locks the aspect ratio of the document to the finder aspect ratio (see [setFinderAspectRatio]).
     *
     * @param enabled
     */
    fun setLockDocumentAspectRatioToFinder(enabled: Boolean) {
        params.lockDocumentAspectRatioToFinder = enabled
    }

    /**
     * Lock screen orientation during the time when the screen is visible.
     * It prevents different orientation modes in potentially taken picture paths.
     *
     * @param cameraOrientationMode
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        params.orientationLockMode = cameraOrientationMode.toJson()
    }

    /**
     * Sets a value for [CapturePhotoQualityPrioritization] within configuration to prefer balanced vs speed for image quality while capturing the image.
     * @param value
     */
    fun setPhotoQualityPrioritization(value: CapturePhotoQualityPrioritization) {
        params.photoQualityPrioritization = value.toJson()
    }

    /**
     * Defines the polygon’s background color (which fills the polygon).
     * Set the value to 0x00000000 (transparent), in order to disable the fill color.
     *
     * @param polygonBackgroundColor ARGB color value
     */
    fun setPolygonBackgroundColor(polygonBackgroundColor: Int) {
        params.polygonBackgroundColor = polygonBackgroundColor.toJsonColor()
    }

    /**
     * Defines the OK-polygon’s background color (which fills the polygon).
     *
     * Set the value to 0x00000000 (transparent), in order to disable the fill color.
     *
     * @param polygonBackgroundColorOK ARGB color value
     */
    fun setPolygonBackgroundColorOK(polygonBackgroundColorOK: Int) {
        params.polygonBackgroundColorOK = polygonBackgroundColorOK.toJsonColor()
    }

    /**
     * Defines the polygon’s line color.
     *
     * @param polygonColor ARGB color value
     */
    fun setPolygonColor(polygonColor: Int) {
        params.polygonColor = polygonColor.toJsonColor()
    }

    /**
     * Defines the OK-polygon’s line color.
     *
     * @param polygonColorOK ARGB color value
     */
    fun setPolygonColorOK(polygonColorOK: Int) {
        params.polygonColorOK = polygonColorOK.toJsonColor()
    }

    /**
     * Defines the polygon’s line corner radius (the radius at which the internal angle arc is drawn).
     *
     * @param polygonCornerRadius in pixels
     */
    fun setPolygonCornerRadius(polygonCornerRadius: Int) {
        // Unlike the line widths, the corner radius is stored as given in pixels, with no xdpi
        // conversion and no rounding. A value of 12 is stored as 12.0 on every screen.
        params.polygonCornerRadius = polygonCornerRadius.toDouble()
    }

    /**
     * Shows/displays the polygon (on top of the camera surface layer) according to the current document detection status.
     *
     * @param enabled use true to show, use false to hide.
     */
    fun setPolygonEnabled(enabled: Boolean) {
        params.polygonEnabled = enabled
    }

    /**
     * Sets the width of polygon border.
     *
     * @param polygonLineWidth in pixels. Use the [android.util.DisplayMetrics] to convert from dp or sp to pixels.
     */
    fun setPolygonLineWidth(polygonLineWidth: Int) {
        // This uses the same xdpi / DENSITY_DEFAULT conversion and the same half-up rounding. For
        // example, 3 px at an xdpi of 160 stays 3.0, and 1 px at an xdpi of 480 gives 0.33, which
        // rounds down to 0.0. With no context the field becomes null.
        params.polygonLineWidth = SapManagerProvider
            .instance
            .context
            ?.let { context -> (polygonLineWidth / (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt().toDouble() }
    }

    /**
     * Tints the Shutter Button inner circle in Auto-Snapping mode.
     *
     * @param shutterButtonAutoInnerColor ARGB color value
     */
    fun setShutterButtonAutoInnerColor(shutterButtonAutoInnerColor: Int) {
        params.shutterButtonAutoInnerColor = shutterButtonAutoInnerColor.toJsonColor()
    }

    /**
     * Tints the Shutter Button outer circle in Auto-Snapping mode.
     *
     * @param shutterButtonAutoOuterColor ARGB color value
     */
    fun setShutterButtonAutoOuterColor(shutterButtonAutoOuterColor: Int) {
        params.shutterButtonAutoOuterColor = shutterButtonAutoOuterColor.toJsonColor()
    }

    /**
     * Use true in order to hide the shutter button, otherwise false.
     *
     * @param shutterButtonHidden
     */
    fun setShutterButtonHidden(shutterButtonHidden: Boolean) {
        params.shutterButtonHidden = shutterButtonHidden
    }

    /**
     * Tints the Shutter Button inner circle in manual mode.
     *
     * @param shutterButtonManualInnerColor ARGB color value
     */
    fun setShutterButtonManualInnerColor(shutterButtonManualInnerColor: Int) {
        params.shutterButtonManualInnerColor = shutterButtonManualInnerColor.toJsonColor()
    }

    /**
     * Tints the Shutter Button outer circle in manual mode.
     *
     * @param shutterButtonManualOuterColor ARGB color value
     */
    fun setShutterButtonManualOuterColor(shutterButtonManualOuterColor: Int) {
        params.shutterButtonManualOuterColor = shutterButtonManualOuterColor.toJsonColor()
    }

    /**
     * Defines the shutter sound enabled behavior. Set to false, if you don't want to play a shutter sound,
     * otherwise set it to true.
     * @param shutterSoundEnabled
     */
    fun setShutterSoundEnabled(shutterSoundEnabled: Boolean) {
        // This is stored in nativeParams, so fromJson input cannot change it.
        nativeParams.shutterSoundEnabled = shutterSoundEnabled
    }

    /**
     * Sets custom text hints, shown to users during document detection process if document angles are bad.
     *
     * @param textBadAngles
     */
    fun setTextHintBadAngles(textBadAngles: String) {
        params.textHintBadAngles = textBadAngles
    }

    /**
     * Sets custom text hints, shown to users during document detection process if document doesn't match finder aspect ratio.
     *
     * @param textHintBadAspectRatio
     */
    fun setTextHintBadAspectRatio(textHintBadAspectRatio: String) {
        params.textHintBadAspectRatio = textHintBadAspectRatio
    }

    /**
     * Sets custom text hints, shown to users during document detection process if no document detected on preview.
     *
     * @param textHintNothingDetected
     */
    fun setTextHintNothingDetected(textHintNothingDetected: String) {
        params.textHintNothingDetected = textHintNothingDetected
    }

    /**
     * Sets custom text hints, shown to users while holding device during document detection.
     *
     * @param textHintOK
     */
    fun setTextHintOK(textHintOK: String) {
        params.textHintOK = textHintOK
    }

    /**
     * Sets custom text hints, shown to users during document detection process if document was detected out of the finder.
     *
     * @param textHintOffCenter
     */
    fun setTextHintOffCenter(textHintOffCenter: String) {
        params.textHintOffCenter = textHintOffCenter
    }

    /**
     * Sets custom text hints, shown to users during document detection process if current environment is too dark for document to be detected.
     *
     * @param textHintTooDark
     */
    fun setTextHintTooDark(textHintTooDark: String) {
        params.textHintTooDark = textHintTooDark
    }

    /**
     * Sets custom text hints, shown to users during document detection process if current camera noise prevents document detection.
     *
     * @param textHintTooNoisy
     */
    fun setTextHintTooNoisy(textHintTooNoisy: String) {
        params.textHintTooNoisy = textHintTooNoisy
    }

    /**
     * Sets custom text hints, shown to users during document detection process if detected document outline is too small.
     *
     * @param textHintTooSmall
     */
    fun setTextHintTooSmall(textHintTooSmall: String) {
        params.textHintTooSmall = textHintTooSmall
    }

    /**
     * Sets the background color of the top bar (with cancel and flash button).
     *
     * @param topBarBackgroundColor ARGB color value
     */
    fun setTopBarBackgroundColor(topBarBackgroundColor: Int) {
        params.topBarBackgroundColor = topBarBackgroundColor.toJsonColor()
    }

    /**
     * Sets the tint color of the active buttons (at the top bar) *Cancel* and *Flash* button.
     *
     * @param topBarButtonsActiveColor ARGB color value
     */
    fun setTopBarButtonsActiveColor(topBarButtonsActiveColor: Int) {
        params.topBarButtonsActiveColor = topBarButtonsActiveColor.toJsonColor()
    }

    /**
     * Sets the tint color of the inactive buttons (at the top bar) *Cancel* and *Flash* button.
     *
     * @param topBarButtonsInactiveColor ARGB color value
     */
    fun setTopBarButtonsInactiveColor(topBarButtonsInactiveColor: Int) {
        params.topBarButtonsInactiveColor = topBarButtonsInactiveColor.toJsonColor()
    }

    /**
     * Enables or disables touch to focus on the camera preview.
     *
     * @param enabled
     */
    fun setTouchToFocusEnabled(enabled: Boolean) {
        params.touchToFocusEnabled = enabled
    }

    /**
     *
     * Use all caps for the button titles.
     *
     * @param allCaps
     */
    fun setUseButtonsAllCaps(allCaps: Boolean) {
        params.useButtonsAllCaps = allCaps
    }

    /**
     *
     * Sets the background color of the user guidance message view.
     *
     * @param userGuidanceBackgroundColor
     */
    fun setUserGuidanceBackgroundColor(userGuidanceBackgroundColor: Int) {
        params.userGuidanceBackgroundColor = userGuidanceBackgroundColor.toJsonColor()
    }

    /**
     *
     * Sets the text color of the user guidance message view.
     *
     * @param userGuidanceTextColor
     */
    fun setUserGuidanceTextColor(userGuidanceTextColor: Int) {
        params.userGuidanceTextColor = userGuidanceTextColor.toJsonColor()
    }

    /**
     * Both factories read defaults from the same asset. fromJson is the only way to reach the
     * private primary constructor with params other than the defaults.
     */
    companion object {

        // filename
        private const val assetFileJson = "FinderDocumentScreen.json"

        /**
         * This reads the bundled FinderDocumentScreen.json asset through the provider context and
         * returns the default parameters. Every instance made with the no-arg constructor reads
         * the asset again, so two instances never share one params object.
         */
        private fun loadParams(): FinderDocumentScannerJsonConfiguration {
            // The same asset name is used by fromJson, so both entry points start from identical
            // defaults.
            val assetFileName = assetFileJson
            // The asset is opened through the provider's context, so the SDK context must be
            // available before any instance is built.
            val context = SapManagerProvider.instance.context
            val gson = GsonHelper.prepareGson()
            // use closes the asset reader whether parsing succeeds or throws. The whole text is
            // read into memory, because Gson is given a String rather than the reader.
            return getJsonReader(context, assetFileName).use { reader ->
                val params = gson.fromJson<Map<String, Any>>(
                    reader.readText(),
                    object : TypeToken<Map<String, Any>>() {}.type
                )
                // This follows the same Map, then tree, then typed object path as fromJson. As a
                // result, the defaults built by the no-arg constructor go through the same Gson
                // conversions as a merged configuration.
                val treeParams: JsonElement = gson.toJsonTree(params)

                // The typed object returned here becomes params of the new instance. Each setter
                // then changes its fields in place on that same object.
                gson.fromJson(treeParams, FinderDocumentScannerJsonConfiguration::class.java)
            }
        }

        /**
         * Constructs configuration instance from a JSON string.
         * The values of the given JSON are merged into the default parameters.
         */
        fun fromJson(input: String): FinderDocumentScannerConfiguration {
            val assetFileName = assetFileJson
            val context = SapManagerProvider.instance.context
            val gson = GsonHelper.prepareGson()
            // The asset is read again on every call, so each fromJson result gets its own default
            // map to merge into.
            val resultConfig = getJsonReader(context, assetFileName).use { reader ->
                val params = gson.fromJson<Map<String, Any>>(reader.readText(), object : TypeToken<Map<String, Any>>() {}.type)
                // The input is parsed with the same generic Map type as the asset, so both sides
                // have the same shape for the merge. Malformed JSON makes Gson throw here, inside
                // use, so the asset reader is still closed.
                val argParams = gson.fromJson<Map<String, Any>>(input, object : TypeToken<Map<String, Any>>() {}.type)
                // The caller's values must be merged into the asset defaults before the map is
                // turned into a tree. If the typed object were built first, the input JSON would
                // have no effect on the result. The input map is passed first and the default map
                // second, matching the "merged into the default parameters" contract above.
                updateParameters(argParams.orEmpty(), params)
                // Gson reads untyped JSON numbers into a Map<String, Any> as Double. The trip
                // through a JsonElement tree lets Gson convert them again to the field types of
                // FinderDocumentScannerJsonConfiguration in the next step.
                val treeParams: JsonElement = gson.toJsonTree(params)

                gson.fromJson(treeParams, FinderDocumentScannerJsonConfiguration::class.java)
            }

            // Only params comes from JSON. nativeParams always starts from its default constructor
            // here, so hardware key, focus delay, shadows, shutter sound and max snapping size
            // cannot be set through fromJson. They need the setters afterwards.
            return FinderDocumentScannerConfiguration(resultConfig)
        }
    }
}
