package io.gallero.sdk.vin

import android.graphics.Rect
import io.gallero.vin.NativeVinScanner
import io.gallero.vin.NativeVinScannerConfig
import javax.inject.Inject

/**
 * Reads a vehicle identification number (VIN) from NV21 camera frames through the native VIN
 * scanner, which is made on first scan. The frame handler checks the licence before each scan.
 */
class VinScanner @Inject constructor() {

    private var configuration = NativeVinScannerConfig(
        NativeVinScanner.DEFAULT_MINIMUM_REQUIRED_FRAME_COUNT,
        NativeVinScanner.DEFAULT_MAXIMUM_ACCUMULATED_FRAME_COUNT,
        NativeVinScanner.DEFAULT_OCR_RESOLUTION_LIMIT
    )
    private val nativeScannerLazy = lazy { NativeVinScanner().also { it.configuration = configuration } }
    private val nativeScanner by nativeScannerLazy

    fun setConfiguration(minimumEqualFrames: Int, maximumAccumulatedFrames: Int, ocrResolutionLimit: Int) {
        configuration = NativeVinScannerConfig(minimumEqualFrames, maximumAccumulatedFrames, ocrResolutionLimit)
        if (nativeScannerLazy.isInitialized()) nativeScanner.configuration = configuration
    }

    fun scanNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?): VinScanResult =
        nativeScanner.scanNv21(nv21, width, height, orientation, finderRect).let {
            VinScanResult(it.rawString, it.confidenceValue, it.validationSuccessful)
        }
}
