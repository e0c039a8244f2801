/*
 * Models the finder document scanner screen's JSON settings as Parcelable data classes whose
 * fields are all nullable, and lists which of them have been set. The two getIterator extensions
 * walk a configuration and its nested accessibility block. Each returns, in field order, the enum
 * constant for every field that holds a non-null value, so a caller can visit only the settings
 * that were supplied. The toJson extensions go the other way: one copies a native accessibility
 * configuration into its JSON form, and the other maps an image filter type onto the JSON enum by
 * constant name. Every field is a var, so a list from getIterator reflects the values only at the
 * moment of the call.
 */
package io.gallero.sdk.ui.view.camera.configuration.json

import android.os.Parcelable
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.configuration.json.JsonCameraModule
import io.gallero.sdk.ui.configuration.json.JsonCameraPreviewMode
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonFinderAspectRatio
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode
import io.gallero.sdk.ui.configuration.json.JsonSize
import io.gallero.sdk.ui.view.camera.configuration.FinderDocumentScannerAccessibilityConfiguration
import io.gallero.sdk.ui.view.camera.configuration.json.FinderDocumentScannerAccessibilityConfigurationParameter.*
import io.gallero.sdk.ui.view.camera.configuration.json.FinderDocumentScannerParameter.*
import kotlinx.parcelize.Parcelize

/**
 * Returns the FinderDocumentScannerParameter constant for each field that is non-null right now,
 * in the order the fields are declared, which is also the enum's order. A value counts as set even
 * when it is false or 0.0; only null is dropped. For example, a configuration with only version =
 * "1" and flashEnabled = false yields [Version, FlashEnabled], and a default-constructed one
 * yields an empty list. A field added to the data class is never listed unless it also gets a
 * constant in the enum and an entry here.
 */
fun FinderDocumentScannerJsonConfiguration.getIterator(): List<FinderDocumentScannerParameter> {
    // Each takeIf returns this configuration when its field is non-null and null otherwise, so the
    // run block yields either the constant or null; the trailing filterNotNull then removes the
    // nulls. The run blocks ignore their receiver, so the output order comes from each constant's
    // position in this list, and each check must stay paired with its own constant on one line.
    return listOf(
        takeIf { version != null }?.run { Version },
        takeIf { screen != null }?.run { Screen },
        takeIf { acceptedAngleScore != null }?.run { AcceptedAngleScore },
        takeIf { acceptedSizeScore != null }?.run { AcceptedSizeScore },
        takeIf { acceptedBrightnessThreshold != null }?.run { AcceptedBrightnessThreshold },
        takeIf { autoSnappingEnabled != null }?.run { AutoSnappingEnabled },
        takeIf { autoSnappingSensitivity != null }?.run { AutoSnappingSensitivity },
        takeIf { cameraModule != null }?.run { CameraModule },
        takeIf { cameraBackgroundColor != null }?.run { CameraBackgroundColor },
        takeIf { cameraPreviewMode != null }?.run { CameraPreviewMode },
        takeIf { touchToFocusEnabled != null }?.run { TouchToFocusEnabled },
        takeIf { cancelButtonTitle != null }?.run { CancelButtonTitle },
        takeIf { defaultPageFilter != null }?.run { DefaultPageFilter },
        takeIf { enableCameraButtonTitle != null }?.run { EnableCameraButtonTitle },
        takeIf { enableCameraExplanationText != null }?.run { EnableCameraExplanationText },
        takeIf { flashButtonHidden != null }?.run { FlashButtonHidden },
        takeIf { flashEnabled != null }?.run { FlashEnabled },
        takeIf { forceUserGuidance != null }?.run { ForceUserGuidance },
        takeIf { finderEnabled != null }?.run { FinderEnabled },
        takeIf { finderLineColor != null }?.run { FinderLineColor },
        takeIf { finderLineWidth != null }?.run { FinderLineWidth },
        takeIf { cameraOverlayColor != null }?.run { CameraOverlayColor },
        takeIf { finderAspectRatio != null }?.run { FinderAspectRatio },
        takeIf { ignoreBadAspectRatio != null }?.run { IgnoreBadAspectRatio },
        takeIf { imageScale != null }?.run { ImageScale },
        takeIf { orientationLockMode != null }?.run { OrientationLockMode },
        takeIf { photoQualityPrioritization != null }?.run { PhotoQualityPrioritization },
        takeIf { polygonEnabled != null }?.run { PolygonEnabled },
        takeIf { polygonBackgroundColor != null }?.run { PolygonBackgroundColor },
        takeIf { polygonBackgroundColorOK != null }?.run { PolygonBackgroundColorOK },
        takeIf { polygonColor != null }?.run { PolygonColor },
        takeIf { polygonColorOK != null }?.run { PolygonColorOK },
        takeIf { polygonLineWidth != null }?.run { PolygonLineWidth },
        takeIf { polygonCornerRadius != null }?.run { PolygonCornerRadius },
        takeIf { autoSnapProgressColor != null }?.run { AutoSnapProgressColor },
        takeIf { autoSnapProgressLineWidth != null }?.run { AutoSnapProgressLineWidth },
        takeIf { autoSnapProgressEnabled != null }?.run { AutoSnapProgressEnabled },
        takeIf { lockDocumentAspectRatioToFinder != null }?.run { LockDocumentAspectRatioToFinder },
        takeIf { shutterButtonAutoInnerColor != null }?.run { ShutterButtonAutoInnerColor },
        takeIf { shutterButtonAutoOuterColor != null }?.run { ShutterButtonAutoOuterColor },
        takeIf { shutterButtonManualInnerColor != null }?.run { ShutterButtonManualInnerColor },
        takeIf { shutterButtonManualOuterColor != null }?.run { ShutterButtonManualOuterColor },
        takeIf { textHintBadAngles != null }?.run { TextHintBadAngles },
        takeIf { textHintBadAspectRatio != null }?.run { TextHintBadAspectRatio },
        takeIf { textHintNothingDetected != null }?.run { TextHintNothingDetected },
        takeIf { textHintOffCenter != null }?.run { TextHintOffCenter },
        takeIf { textHintOK != null }?.run { TextHintOK },
        takeIf { textHintTooDark != null }?.run { TextHintTooDark },
        takeIf { textHintTooNoisy != null }?.run { TextHintTooNoisy },
        takeIf { textHintTooSmall != null }?.run { TextHintTooSmall },
        takeIf { topBarBackgroundColor != null }?.run { TopBarBackgroundColor },
        takeIf { topBarButtonsActiveColor != null }?.run { TopBarButtonsActiveColor },
        takeIf { topBarButtonsInactiveColor != null }?.run { TopBarButtonsInactiveColor },
        takeIf { userGuidanceBackgroundColor != null }?.run { UserGuidanceBackgroundColor },
        takeIf { userGuidanceTextColor != null }?.run { UserGuidanceTextColor },
        takeIf { userGuidanceFontSize != null }?.run { UserGuidanceFontSize },
        takeIf { documentImageSizeLimit != null }?.run { DocumentImageSizeLimit },
        takeIf { shutterButtonHidden != null }?.run { ShutterButtonHidden },
        takeIf { useButtonsAllCaps != null }?.run { UseButtonsAllCaps },
        takeIf { accessibilityConfiguration != null }?.run { AccessibilityConfiguration },

        ).filterNotNull()
}

/**
 * Does the same for the nested accessibility block: each non-null label or hint contributes its
 * FinderDocumentScannerAccessibilityConfigurationParameter constant, in field order. With only
 * cancelButtonAccessibilityHint and shutterButtonAccessibilityLabel set, the result is
 * [CancelButtonAccessibilityHint, ShutterButtonAccessibilityLabel]. The outer getIterator reports
 * this whole block as the single AccessibilityConfiguration constant, so a caller needs this
 * method to see which of its six strings are present.
 */
fun JsonFinderDocumentScannerAccessibilityConfiguration.getIterator(): List<FinderDocumentScannerAccessibilityConfigurationParameter> {
    // The ?.let returns the constant only when its field is non-null, and listOfNotNull drops the
    // nulls in one step, giving the same result as the takeIf and filterNotNull pattern above.
    return listOfNotNull(
        flashButtonAccessibilityLabel?.let { FlashButtonAccessibilityLabel },
        flashButtonAccessibilityHint?.let { FlashButtonAccessibilityHint },
        cancelButtonAccessibilityLabel?.let { CancelButtonAccessibilityLabel },
        cancelButtonAccessibilityHint?.let { CancelButtonAccessibilityHint },
        shutterButtonAccessibilityLabel?.let { ShutterButtonAccessibilityLabel },
        shutterButtonAccessibilityHint?.let { ShutterButtonAccessibilityHint }
    )
}

/**
 * The finder document scanner screen's settings as its JSON names them (FinderDocumentScreen.json
 * and fromJson); a field left null keeps the screen's default.
 */
@Parcelize
data class FinderDocumentScannerJsonConfiguration(
    var version: String? = null,
    var screen: String? = null,
    var acceptedAngleScore: Double? = null,
    var acceptedSizeScore: Double? = null,
    var acceptedBrightnessThreshold: Double? = null,
    var autoSnappingEnabled: Boolean? = null,
    var autoSnappingSensitivity: Double? = null,
    var cameraModule: JsonCameraModule? = null,
    var cameraBackgroundColor: JsonColor? = null,
    var cameraPreviewMode: JsonCameraPreviewMode? = null,
    var touchToFocusEnabled: Boolean? = null,
    var cancelButtonTitle: String? = null,
    var defaultPageFilter: JsonImageFilterType? = null,
    var enableCameraButtonTitle: String? = null,
    var enableCameraExplanationText: String? = null,
    var flashButtonHidden: Boolean? = null,
    var flashEnabled: Boolean? = null,
    var forceUserGuidance: Boolean? = null,
    var finderEnabled: Boolean? = null,
    var finderLineColor: JsonColor? = null,
    var finderLineWidth: Double? = null,
    var cameraOverlayColor: JsonColor? = null,
    var finderAspectRatio: JsonFinderAspectRatio? = null,
    var ignoreBadAspectRatio: Boolean? = null,
    var imageScale: Double? = null,
    var orientationLockMode: JsonOrientationLockMode? = null,
    var photoQualityPrioritization: JsonCapturePhotoQualityPrioritization? = null,
    var polygonEnabled: Boolean? = null,
    var polygonBackgroundColor: JsonColor? = null,
    var polygonBackgroundColorOK: JsonColor? = null,
    var polygonColor: JsonColor? = null,
    var polygonColorOK: JsonColor? = null,
    var polygonLineWidth: Double? = null,
    var polygonCornerRadius: Double? = null,
    var autoSnapProgressColor: JsonColor? = null,
    var autoSnapProgressLineWidth: Double? = null,
    var autoSnapProgressEnabled: Boolean? = null,
    var lockDocumentAspectRatioToFinder: Boolean? = null,
    var shutterButtonAutoInnerColor: JsonColor? = null,
    var shutterButtonAutoOuterColor: JsonColor? = null,
    var shutterButtonManualInnerColor: JsonColor? = null,
    var shutterButtonManualOuterColor: JsonColor? = null,
    var textHintBadAngles: String? = null,
    var textHintBadAspectRatio: String? = null,
    var textHintNothingDetected: String? = null,
    var textHintOffCenter: String? = null,
    var textHintOK: String? = null,
    var textHintTooDark: String? = null,
    var textHintTooNoisy: String? = null,
    var textHintTooSmall: String? = null,
    var topBarBackgroundColor: JsonColor? = null,
    var topBarButtonsActiveColor: JsonColor? = null,
    var topBarButtonsInactiveColor: JsonColor? = null,
    var userGuidanceBackgroundColor: JsonColor? = null,
    var userGuidanceTextColor: JsonColor? = null,
    var userGuidanceFontSize: Double? = null,
    var documentImageSizeLimit: JsonSize? = null,
    var shutterButtonHidden: Boolean? = null,
    var useButtonsAllCaps: Boolean? = null,
    var accessibilityConfiguration: JsonFinderDocumentScannerAccessibilityConfiguration? = null
) : Parcelable

/** The settings of [FinderDocumentScannerJsonConfiguration], one per field. */
enum class FinderDocumentScannerParameter { Version, Screen, AcceptedAngleScore, AcceptedSizeScore, AcceptedBrightnessThreshold, AutoSnappingEnabled, AutoSnappingSensitivity, CameraModule, CameraBackgroundColor, CameraPreviewMode, TouchToFocusEnabled, CancelButtonTitle, DefaultPageFilter, EnableCameraButtonTitle, EnableCameraExplanationText, FlashButtonHidden, FlashEnabled, ForceUserGuidance, FinderEnabled, FinderLineColor, FinderLineWidth, CameraOverlayColor, FinderAspectRatio, IgnoreBadAspectRatio, ImageScale, OrientationLockMode, PhotoQualityPrioritization, PolygonEnabled, PolygonBackgroundColor, PolygonBackgroundColorOK, PolygonColor, PolygonColorOK, PolygonLineWidth, PolygonCornerRadius, AutoSnapProgressColor, AutoSnapProgressLineWidth, AutoSnapProgressEnabled, LockDocumentAspectRatioToFinder, ShutterButtonAutoInnerColor, ShutterButtonAutoOuterColor, ShutterButtonManualInnerColor, ShutterButtonManualOuterColor, TextHintBadAngles, TextHintBadAspectRatio, TextHintNothingDetected, TextHintOffCenter, TextHintOK, TextHintTooDark, TextHintTooNoisy, TextHintTooSmall, TopBarBackgroundColor, TopBarButtonsActiveColor, TopBarButtonsInactiveColor, UserGuidanceBackgroundColor, UserGuidanceTextColor, UserGuidanceFontSize, DocumentImageSizeLimit, ShutterButtonHidden, UseButtonsAllCaps, AccessibilityConfiguration }

/**
 * Accessibility texts for the flash, cancel and shutter buttons, held in
 * FinderDocumentScannerJsonConfiguration.accessibilityConfiguration; each stays null unless
 * supplied. The constructor takes them in the order flash label, flash hint, cancel label, cancel
 * hint, shutter label, shutter hint, and toJson depends on that order.
 */
@Parcelize
data class JsonFinderDocumentScannerAccessibilityConfiguration(
    var flashButtonAccessibilityLabel: String? = null,
    var flashButtonAccessibilityHint: String? = null,
    var cancelButtonAccessibilityLabel: String? = null,
    var cancelButtonAccessibilityHint: String? = null,
    var shutterButtonAccessibilityLabel: String? = null,
    var shutterButtonAccessibilityHint: String? = null
) : Parcelable

/** The settings of [JsonFinderDocumentScannerAccessibilityConfiguration], one per field. */
enum class FinderDocumentScannerAccessibilityConfigurationParameter { FlashButtonAccessibilityLabel, FlashButtonAccessibilityHint, CancelButtonAccessibilityLabel, CancelButtonAccessibilityHint, ShutterButtonAccessibilityLabel, ShutterButtonAccessibilityHint }

/**
 * Builds the JSON form by passing the six properties positionally, so each value lands in the
 * constructor parameter at the same position. All six parameters are String?, so reordering them
 * in the data class would still compile but would put, for example, a hint into a label field.
 */
fun FinderDocumentScannerAccessibilityConfiguration.toJson() = JsonFinderDocumentScannerAccessibilityConfiguration(
    flashButtonAccessibilityLabel,
    flashButtonAccessibilityHint,
    cancelButtonAccessibilityLabel,
    cancelButtonAccessibilityHint,
    shutterButtonAccessibilityLabel,
    shutterButtonAccessibilityHint
)

/**
 * Looks up the JsonImageFilterType whose name equals this filter's name through valueOf. For an
 * enum, that lookup is exact and case-sensitive and throws IllegalArgumentException when no
 * constant matches, so the two types must keep the same constant names. This mapping feeds fields
 * such as defaultPageFilter.
 */
fun ImageFilterType.toJson(): JsonImageFilterType = JsonImageFilterType.valueOf(name)
