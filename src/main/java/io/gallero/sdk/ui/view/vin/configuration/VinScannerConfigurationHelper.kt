/*
 * Holds the VIN screen's JSON and native configurations and pushes them out in one call.
 * setConfiguration replaces the JSON configuration and, when one is given, the native one;
 * applyConfigurationValue then forwards each set field to the view model, the camera view or the
 * scanner. The scanner is reconfigured on every call, with the library defaults filling any unset
 * frame or resolution value.
 */
package io.gallero.sdk.ui.view.vin.configuration

import android.app.Activity
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.view.vin.VinScannerCameraView
import io.gallero.sdk.ui.view.vin.VinScannerViewModel
import io.gallero.sdk.ui.view.vin.configuration.json.VinScannerJsonConfiguration
import io.gallero.sdk.ui.view.vin.configuration.json.VinScannerNativeConfiguration
import io.gallero.sdk.vin.VinScanner
import io.gallero.vin.NativeVinScanner

/**
 * Holds the VIN screen's configuration (from the starting intent) and applies its set values to
 * the view model, the camera view and the scanner; unset values keep the screen's defaults.
 */
internal class VinScannerConfigurationHelper {

    private var configuration = VinScannerJsonConfiguration()
    private var nativeConfiguration = VinScannerNativeConfiguration()

    fun setConfiguration(configuration: VinScannerJsonConfiguration, nativeConfiguration: VinScannerNativeConfiguration?) {
        this.configuration = configuration
        // A null native configuration keeps the previous one instead of clearing it.
        nativeConfiguration?.let { this.nativeConfiguration = it }
    }

    fun applyConfigurationValue(viewModel: VinScannerViewModel, view: VinScannerCameraView, scanner: VinScanner, activity: Activity) {
        configuration.run {
            flashEnabled?.let { viewModel.setFlashEnabled(it) }
            cameraModule?.let { view.setCameraModule(it.toSdk()) }
            cameraPreviewMode?.let { view.setCameraPreviewMode(it.toSdk()) }
            // toSdk can yield null here, and in that case the view's orientation is left
            // unchanged.
            orientationLockMode?.toSdk()?.let { view.setCameraOrientationMode(it) }
            guidanceText?.let { view.setFinderGuidance(it) }
            significantShakeDelay?.let { view.setSignificantShakeDelay(it) }
            // For example, with only maximumNumberOfAccumulatedFrames set to 10, the scanner gets
            // the default minimum frame count, 10 accumulated frames and the default OCR
            // resolution limit.
            scanner.setConfiguration(
                minimumNumberOfRequiredFramesWithEqualRecognitionResult ?: NativeVinScanner.DEFAULT_MINIMUM_REQUIRED_FRAME_COUNT,
                maximumNumberOfAccumulatedFrames ?: NativeVinScanner.DEFAULT_MAXIMUM_ACCUMULATED_FRAME_COUNT,
                ocrResolutionLimit?.toInt() ?: NativeVinScanner.DEFAULT_OCR_RESOLUTION_LIMIT
            )
        }
    }
}
