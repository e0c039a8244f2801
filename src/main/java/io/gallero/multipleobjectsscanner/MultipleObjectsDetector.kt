/*
 * Defines the detector contract: a bitmap or NV21 frame plus an orientation yields polygons, and
 * aspect-ratio limits are set separately through Params.
 */
package io.gallero.multipleobjectsscanner

import android.graphics.Bitmap
import io.gallero.multipleobjectsscanner.model.Polygon

interface MultipleObjectsDetector {
    /**
     * Detects with orientation 0
     */
    fun detectOnBitmap(image: Bitmap): List<Polygon> = detectOnBitmap(image, 0)

    fun detectOnBitmap(image: Bitmap, orientation: Int): List<Polygon>
    fun detectOnNV21(nv21: ByteArray, width: Int, height: Int, orientation: Int): List<Polygon>

    fun setParams(params: Params)

    data class Params(
        // Aspect ratio limits passed to the native detector
        val minAspectRatio: Float = 1.0f,
        val maxAspectRatio: Float = 2.0f) {

        // Equal limits are rejected too, so Params(1.5f, 1.5f) and Params(2.0f, 1.0f) both throw
        // IllegalArgumentException at construction.
        init {
            require(maxAspectRatio > minAspectRatio) {
                "maxAspectRatio must be greater than minAspectRatio"
            }
        }
    }
}
