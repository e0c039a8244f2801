package io.gallero.sdk.ui.view.camera.configuration.json

import io.gallero.sdk.ui.view.camera.configuration.json.FinderDocumentScannerAccessibilityConfigurationParameter.*
import io.gallero.sdk.ui.view.camera.configuration.json.FinderDocumentScannerParameter.*

fun FinderDocumentScannerJsonConfiguration.getIterator(): List<FinderDocumentScannerParameter> {
    // Lists one parameter for each field that is set, in the order written here rather than enum
    // order. For each line, takeIf gives null when the field is null, and run then swaps the
    // non-null receiver for the constant. filterNotNull drops the gaps, so each parameter appears
    // at most once. With every field null the result is empty. Example: if only version and
    // flashEnabled are set, the result is [Version, FlashEnabled].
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
 * The same presence check for the nested accessibility block. A parameter is listed only when its
 * own field is non-null.
 */
fun JsonFinderDocumentScannerAccessibilityConfiguration.getIterator(): List<FinderDocumentScannerAccessibilityConfigurationParameter> {
    // listOfNotNull takes on the null filtering that filterNotNull does above. The output keeps
    // the argument order and is empty when all six fields are null.
    return listOfNotNull(
        flashButtonAccessibilityLabel?.let { FlashButtonAccessibilityLabel },
        flashButtonAccessibilityHint?.let { FlashButtonAccessibilityHint },
        cancelButtonAccessibilityLabel?.let { CancelButtonAccessibilityLabel },
        cancelButtonAccessibilityHint?.let { CancelButtonAccessibilityHint },
        shutterButtonAccessibilityLabel?.let { ShutterButtonAccessibilityLabel },
        shutterButtonAccessibilityHint?.let { ShutterButtonAccessibilityHint }
    )
}
