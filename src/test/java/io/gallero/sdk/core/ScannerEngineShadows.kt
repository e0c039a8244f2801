/*
 * Robolectric shadows replace the native methods of ContourDetector and the core ImageProcessor,
 * so those classes run on the JVM. Each ctor returns the handle 1L, which later calls receive and
 * ignore; destructors and setters do nothing. Detection and processing return whatever
 * ScannerEngineStandIn gives, whatever the input image. Each @Implementation method must match the
 * real method's name and parameter types for Robolectric to put it in place.
 */
package io.gallero.sdk.core

import android.graphics.Bitmap
import io.gallero.core.engine.ScannerEngineStandIn
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The Robolectric host's binding of the SDK's native methods (ContourDetector, core ImageProcessor)
 * to the engine stand-in in stubs/ (ScannerEngineStandIn). Registered in robolectric.properties.
 */
@Implements(ContourDetector::class)
class ShadowContourDetector {
    @Implementation protected fun ctor(useMlBased: Boolean): Long = 1L
    @Implementation protected fun dtor(nativeContourDetector: Long) = Unit
    @Implementation protected fun setAcceptedSizeScore(nativeContourDetector: Long, score: Double) = Unit
    @Implementation protected fun setAcceptedAngleScore(nativeContourDetector: Long, score: Double) = Unit
    @Implementation protected fun setRequiredAspectRatios(nativeContourDetector: Long, ratios: List<PageAspectRatio>) = Unit
    @Implementation protected fun setRectOfInterest(nativeContourDetector: Long, l: Double, t: Double, w: Double, h: Double) = Unit
    @Implementation protected fun resetPolygonHistory(nativeContourDetector: Long) = Unit

    /**
     * NV21 frames and bitmaps reach the same detect(), so a result never depends on the frame
     * passed in.
     */
    @Implementation protected fun detectNV21(nativeContourDetector: Long, nv21: ByteArray, width: Int, height: Int): DetectionResult =
        ScannerEngineStandIn.detect()

    // The Kotlin-internal detect(Long, Bitmap) has the module's name in its JVM name.
    @JvmName("detect\$epost_app")
    @Implementation protected fun detect(nativeContourDetector: Long, bitmap: Bitmap): DetectionResult =
        ScannerEngineStandIn.detect()
}

@Implements(io.gallero.sdk.core.processor.ImageProcessor::class)
class ShadowCoreImageProcessor {
    @Implementation protected fun ctor(): Long = 1L
    @Implementation protected fun dtor(ptr: Long) = Unit

    @Implementation protected fun processImage(ptr: Long, bitmap: Bitmap, operations: String, forceCpu: Boolean): Bitmap? =
        ScannerEngineStandIn.process()

    /**
     * processNv21 and processJpeg return a non-null Bitmap, so they call processOrThrow, while
     * processImage may pass on null.
     */
    @Implementation protected fun processNv21(ptr: Long, nv21: ByteArray, width: Int, height: Int, operations: String, forceCpu: Boolean): Bitmap =
        ScannerEngineStandIn.processOrThrow()

    @Implementation protected fun processJpeg(ptr: Long, jpeg: ByteArray, operations: String, forceCpu: Boolean): Bitmap =
        ScannerEngineStandIn.processOrThrow()
}
