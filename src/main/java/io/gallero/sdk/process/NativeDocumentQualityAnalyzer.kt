package io.gallero.sdk.process

import android.graphics.Bitmap
import io.gallero.core.SelfDisposable
import io.gallero.sdk.process.model.DocumentQualityResult

/** Analyzes passed image and calculates a quality score for the document (i.e. if document could be successfully recognized on the image). */
internal class NativeDocumentQualityAnalyzer : SelfDisposable() {

    /**
     * The native instance is created here. Its pointer is what every runDisposing block and
     * configureNative receive.
     */
    external override fun ctor(): Long

    external override fun dtor(coreInstancePtr: Long)

    /** The maximum size of detecting image in pixels. */
    var analyzerImageSizeLimit = 2500
        set(value) {
            // The value is stored before the native call so that configureNative can reapply it to
            // a native instance.
            field = value
            runDisposing { coreInstancePtr ->
                setAnalyzerImageSizeLimit(coreInstancePtr, value)
            }
        }

    private external fun setAnalyzerImageSizeLimit(coreInstancePtr: Long, sizeLimit: Int)

    /** The minimal estimated number of symbols for a page to qualify as POOR rather than NO_DOCUMENT. */
    var minEstimatedNumberOfSymbolsForNoDocument = 20
        set(value) {
            field = value
            runDisposing { coreInstancePtr ->
                setMinEstimatedNumberOfSymbolsForNoDocument(coreInstancePtr, value)
            }
        }

    private external fun setMinEstimatedNumberOfSymbolsForNoDocument(coreInstancePtr: Long, minEstimatedNumberOfSymbolsForNoDocument: Int)

    /**
     * Analyzes passed image and calculates a quality score for the document.
     * Please note that you should pass the image of sufficient resolution to get reliable results.
     */
    fun analyze(nv21: ByteArray, width: Int, height: Int, orientation: Int): DocumentQualityResult =
        runDisposing { coreInstancePtr ->
            analyzeNv21(coreInstancePtr, nv21, width, height, orientation)
        }

    /**
     * This works like analyze, but the buffer holds BGR pixel bytes instead of NV21.
     */
    fun analyzeInBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): DocumentQualityResult =
        runDisposing { coreInstancePtr ->
            analyzeBGR(coreInstancePtr, bgr, width, height, orientation)
        }

    /** Analyzes passed image and calculates a quality score for the document. */
    fun analyzeInBitmap(bitmap: Bitmap, orientation: Int): DocumentQualityResult =
        runDisposing { coreInstancePtr ->
            analyzeBitmap(coreInstancePtr, bitmap, orientation)
        }

    /** Analyzes passed image and calculates a quality score for the document. */
    fun analyzeInJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int): DocumentQualityResult =
        runDisposing { coreInstancePtr ->
            analyzeJPEG(coreInstancePtr, jpeg, width, height, orientation)
        }

    private external fun analyzeNv21(coreInstancePtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int): DocumentQualityResult

    private external fun analyzeBitmap(coreInstancePtr: Long, bitmap: Bitmap, orientation: Int): DocumentQualityResult

    /**
     * The parameter named nv21 receives the BGR buffer passed by analyzeInBGR.
     */
    private external fun analyzeBGR(coreInstancePtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int): DocumentQualityResult

    private external fun analyzeJPEG(coreInstancePtr: Long, jpeg: ByteArray, width: Int, height: Int, orientation: Int): DocumentQualityResult

    /**
     * This copies both Kotlin-side settings onto the given native instance, so values set earlier
     * are not lost.
     */
    override fun configureNative(nativeImplPtr: Long) {
        setAnalyzerImageSizeLimit(nativeImplPtr, analyzerImageSizeLimit)
        setMinEstimatedNumberOfSymbolsForNoDocument(nativeImplPtr, minEstimatedNumberOfSymbolsForNoDocument)
    }
}
