/*
 * A MultipleObjectsDetector that does nothing: both detect calls return an empty list and
 * setParams ignores its argument, so callers get zero polygons for any input.
 */
package io.gallero.multipleobjectsscanner

import android.graphics.Bitmap
import io.gallero.multipleobjectsscanner.model.Polygon

class StubMultipleObjectsDetector : MultipleObjectsDetector {
    override fun detectOnBitmap(image: Bitmap, orientation: Int): List<Polygon> = emptyList()

    override fun detectOnNV21(nv21: ByteArray, width: Int, height: Int, orientation: Int): List<Polygon> = emptyList()

    override fun setParams(params: MultipleObjectsDetector.Params) {}
}
