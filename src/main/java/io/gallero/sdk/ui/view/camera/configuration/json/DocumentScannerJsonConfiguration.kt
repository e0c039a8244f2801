/*
 * Holds, as one flat mutable record, the settings for a document-scanning camera screen: detection
 * score thresholds, auto-snapping, flash and multi-page behaviour, colours and sizes of the
 * polygon, bars and shutter button, hint texts for each detection state, page and image limits,
 * and a nested accessibility configuration. The class contains no logic, so whatever reads it
 * decides what a null field means. Three of its field types, the image filter, photo quality
 * prioritization and accessibility configuration, are not imported, so Kotlin resolves them from
 * this same package, while the others come from the shared configuration package.
 */
package io.gallero.sdk.ui.view.camera.configuration.json

import io.gallero.sdk.ui.configuration.json.JsonCameraModule
import io.gallero.sdk.ui.configuration.json.JsonCameraPreviewMode
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonDocumentDetectorMode
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode
import io.gallero.sdk.ui.configuration.json.JsonSize

/**
 * Every constructor parameter is nullable but has no default, so each caller must pass all of
 * them, with null for those left unset. Because this is a data class, equals, hashCode, toString
 * and copy cover every field, so two instances are unequal if any single field differs. No ranges
 * are checked here, so a negative maxNumberOfPages or an out-of-range score is stored as given.
 */
data class DocumentScannerJsonConfiguration(
    var version: String?,
    var screen: String?,

    var acceptedAngleScore: Double?,
    var acceptedSizeScore: Double?,
    var autoSnappingButtonHidden: Boolean?,
    var autoSnappingButtonTitle: String?,
    var autoSnappingEnabled: Boolean?,
    var autoSnappingSensitivity: Double?,
    var bottomBarBackgroundColor: JsonColor?,
    var bottomBarButtonsColor: JsonColor?,
    var cameraModule: JsonCameraModule?,
    var cameraBackgroundColor: JsonColor?,
    var cameraPreviewMode: JsonCameraPreviewMode?,
    var cameraUnavailableExplanationText: String?,
    var cancelButtonHidden: Boolean?,
    var cancelButtonTitle: String?,
    var defaultPageFilter: JsonImageFilterType?,
    var detectorMode: JsonDocumentDetectorMode?,
    var enableCameraButtonTitle: String?,
    var enableCameraExplanationText: String?,
    var flashButtonHidden: Boolean?,
    var flashButtonTitle: String?,
    var flashEnabled: Boolean?,
    var forceUserGuidance: Boolean?,
    var ignoreBadAspectRatio: Boolean?,
    var imageScale: Double?,
    var multiPageButtonHidden: Boolean?,
    var multiPageButtonTitle: String?,
    var multiPageEnabled: Boolean?,
    var orientationLockMode: JsonOrientationLockMode?,
    var pageCounterButtonTitle: String?,
    var photoQualityPriorization: JsonCapturePhotoQualityPrioritization?,
    var polygonBackgroundColor: JsonColor?,
    var polygonBackgroundColorOK: JsonColor?,
    var polygonColor: JsonColor?,
    var polygonColorOK: JsonColor?,
    var polygonLineWidth: Double?,
    var polygonCornerRadius: Double?,
    var polygonAutoSnapProgressColor: JsonColor?,
    var polygonAutoSnapProgressLineWidth: Double?,
    var polygonAutoSnapProgressEnabled: Boolean?,
    var shutterButtonAutoInnerColor: JsonColor?,
    var shutterButtonAutoOuterColor: JsonColor?,
    var shutterButtonIndicatorColor: JsonColor?,
    var shutterButtonManualInnerColor: JsonColor?,
    var shutterButtonManualOuterColor: JsonColor?,
    var stopsCameraSessionWhenDisappeared: Boolean?,
    var textHintBadAngles: String?,
    var textHintBadAspectRatio: String?,
    var textHintNothingDetected: String?,
    var textHintOffCenter: String?,
    var textHintOK: String?,
    var textHintTooDark: String?,
    var textHintTooNoisy: String?,
    var textHintTooSmall: String?,
    var topBarBackgroundColor: JsonColor?,
    var topBarButtonsActiveColor: JsonColor?,
    var topBarButtonsInactiveColor: JsonColor?,
    var userGuidanceBackgroundColor: JsonColor?,
    var userGuidanceTextColor: JsonColor?,
    var userGuidanceFontSize: Double?,
    var documentImageSizeLimit: JsonSize?,
    var shutterButtonHidden: Boolean?,
    var textHintEnergySavingActive: String?,
    var maxNumberOfPages: Int?,
    var useButtonsAllCaps: Boolean?,
    var accessibilityConfiguration: JsonDocumentScannerAccessibilityConfiguration?
)
