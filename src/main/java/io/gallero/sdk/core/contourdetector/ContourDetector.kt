/*
 * Wraps a native contour detector held as a Long handle. The detect overloads turn files, encoded
 * bytes, Bitmaps or NV21 frames into native calls that return a DetectionResult. Each setter
 * records its value in config and then pushes it to the current handle through runDisposing.
 * configureNative replays the whole Config onto a handle via applyConfig. Public methods are
 * @Synchronized on the instance, so setting changes and detection calls do not interleave.
 */
package io.gallero.sdk.core.contourdetector

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import io.gallero.core.SelfDisposable
import java.io.IOException

/**
 * contourDetectorType is fixed for the object's lifetime and is read only when ctor asks the
 * native side for a new instance.
 */
class ContourDetector(
        private val contourDetectorType: Type
) : SelfDisposable()
{
    enum class Type {
        EDGE_BASED, ML_BASED
    }

    /**
     * Immutable snapshot of the settings; setters replace it with copy, so applyConfig always
     * reads one consistent set. The default rectOfInterest runs from 0 to 1 on both axes.
     */
    data class Config(
            val acceptedSizeScore: Double = ContourDetector.DEFAULT_ACCEPTED_SIZE_SCORE,
            val acceptedAngleScore: Double = ContourDetector.DEFAULT_ACCEPTED_ANGLE_SCORE,
            val requiredAspectRatios: List<PageAspectRatio> = emptyList(),
            val rectOfInterest: RectF = RectF(0.0f, 0.0f, 1.0f, 1.0f)
    )

    // Kept so that the settings can be re-applied whenever a new native instance is created
    private var config = Config();

    /**
     * The caller's Bitmap is passed as is and is not recycled here, so the caller keeps ownership.
     */
    @Synchronized
    fun detect(bitmap: Bitmap) = runDisposing { nativeContourDetector -> detect(nativeContourDetector, bitmap) }

    /**
     * Decodes the file into a Bitmap that this method owns and recycles after the native call. A
     * file that cannot be decoded throws IOException before any detection runs.
     */
    @Synchronized
    @Throws(IOException::class)
    fun detect(fileName: String) = runDisposing { nativeContourDetector ->
        val bitmap = createBitmapFromEncodedFile(fileName)
        detect(nativeContourDetector, bitmap).also { bitmap.recycle() }
    }

    /**
     * Works like the file overload, but undecodable data throws IllegalArgumentException instead
     * of IOException.
     */
    @Synchronized
    fun detect(data: ByteArray) = runDisposing { nativeContourDetector ->
        val bitmap = createBitmapFromEncodedData(data)
        detect(nativeContourDetector, bitmap).also { bitmap.recycle() }
    }

    /**
     * NV21 frames go straight to native code without creating a Bitmap; width and height give the
     * frame size in pixels.
     */
    @Synchronized
    fun detect(nv21: ByteArray, width: Int, height: Int) = runDisposing { nativeContourDetector ->
        detectNV21(nativeContourDetector, nv21, width, height)
    }

    @Synchronized
    fun resetPolygonHistory() = runDisposing { nativeContourDetector ->
        resetPolygonHistory(nativeContourDetector)
    }

    /**
     * Every setter follows the same order: store the value in config, then apply it to the live
     * handle.
     */
    @Synchronized
    fun setAcceptedAngleScore(angle: Double) {
        config = config.copy(acceptedAngleScore = angle);
        runDisposing { nativeContourDetector -> setAcceptedAngleScore(nativeContourDetector, angle) }
    }

    @Synchronized
    fun setAcceptedSizeScore(size: Double) {
        config = config.copy(acceptedSizeScore = size);
        runDisposing { nativeContourDetector -> setAcceptedSizeScore(nativeContourDetector, size) }
    }

    @Synchronized
    fun setRectOfInterest(rectOfInterest: RectF) {
        config = config.copy(rectOfInterest = rectOfInterest);
        runDisposing {
            // Native code takes left, top, width and height rather than right and bottom, so a
            // rect from (0.25, 0.5) to (0.75, 1.0) is sent as 0.25, 0.5, 0.5, 0.5.
            nativeContourDetector ->
            setRectOfInterest(
                    nativeContourDetector,
                    rectOfInterest.left.toDouble(),
                    rectOfInterest.top.toDouble(),
                    rectOfInterest.width().toDouble(),
                    rectOfInterest.height().toDouble()
            )
        }
    }

    @Synchronized
    fun setRequiredAspectRatios(requiredPageAspectRatios: List<PageAspectRatio>) {
        config = config.copy(requiredAspectRatios = requiredPageAspectRatios);
        runDisposing { nativeContourDetector -> setRequiredAspectRatios(nativeContourDetector, requiredPageAspectRatios) }
    }

    /**
     * Not synchronized itself. It pushes all four config values to the given handle and converts
     * the rect the same way setRectOfInterest does.
     */
    fun applyConfig(nativeContourDetector: Long) {
        setAcceptedSizeScore(nativeContourDetector, config.acceptedSizeScore);
        setAcceptedAngleScore(nativeContourDetector, config.acceptedAngleScore);
        setRequiredAspectRatios(nativeContourDetector, config.requiredAspectRatios);
        val roi = config.rectOfInterest
        setRectOfInterest(
                nativeContourDetector,
                roi.left.toDouble(),
                roi.top.toDouble(),
                roi.width().toDouble(),
                roi.height().toDouble()
        );
    }

    override fun configureNative(nativeContourDetector: Long) {
        applyConfig(nativeContourDetector)
    }

    // A zero handle means the native side could not be created
    override fun ctor() = ctor(
        contourDetectorType == Type.ML_BASED
    ).takeIf { it != 0L } ?: throw IllegalStateException("Failed to create native resources.")

    /**
     * Receives true only for ML_BASED; EDGE_BASED maps to false.
     */
    private external fun ctor(useMlBased: Boolean): Long

    external override fun dtor(nativeContourDetector: Long)

    private external fun setAcceptedSizeScore(nativeContourDetector: Long, score: Double)

    private external fun setAcceptedAngleScore(nativeContourDetector: Long, score: Double)

    private external fun setRequiredAspectRatios(nativeContourDetector: Long, requiredPageAspectRatios: List<PageAspectRatio>)

    private external fun setRectOfInterest(nativeContourDetector: Long, l: Double, t: Double, w: Double, h: Double)

    private external fun detectNV21(nativeContourDetector: Long, nv21: ByteArray, width: Int, height: Int): DetectionResult

    /**
     * Declared internal rather than private, so other code in this module can run detection on a
     * handle directly.
     */
    internal external fun detect(nativeContourDetector: Long, bitmap: Bitmap): DetectionResult

    private external fun resetPolygonHistory(nativeContourDetector: Long)

    companion object {

        @JvmStatic
        @Throws(IOException::class)
        fun createBitmapFromEncodedFile(fileName: String): Bitmap {
            // Turns dithering off and asks for ARGB_8888 pixels before decoding.
            val options = BitmapFactory.Options()
            options.inDither = false
            options.inPreferredConfig = Bitmap.Config.ARGB_8888

            // decodeFile returns null for a missing or undecodable file, and that null becomes
            // IOException.
            return BitmapFactory.decodeFile(fileName, options)?: throw IOException("Can't open Bitmap")
        }

        @JvmStatic
        fun createBitmapFromEncodedData(data: ByteArray): Bitmap {
            val options = BitmapFactory.Options()
            options.inDither = false
            options.inPreferredConfig = Bitmap.Config.ARGB_8888

            // A null result from decodeByteArray becomes IllegalArgumentException.
            return BitmapFactory.decodeByteArray(data, 0, data.size, options)
                    ?: throw IllegalArgumentException("Can't decode Bitmap")
        }

        // Default values for Config's two score fields.
        private const val DEFAULT_ACCEPTED_SIZE_SCORE = 80.0
        private const val DEFAULT_ACCEPTED_ANGLE_SCORE = 75.0
    }
}
