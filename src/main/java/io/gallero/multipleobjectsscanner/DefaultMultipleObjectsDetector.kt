/*
 * Wraps a native multi-object detector. A native instance is created when the object is built, and
 * each detection call passes its pointer along with the current aspect-ratio limits. finalize
 * releases the native instance. Bitmap and NV21 frames use separate native entry points but both
 * return a Polygon list.
 */
package io.gallero.multipleobjectsscanner

import android.graphics.Bitmap
import io.gallero.multipleobjectsscanner.model.Polygon

internal class DefaultMultipleObjectsDetector() : MultipleObjectsDetector {
    private val nativePtr : Long = ctor()
    /**
     * Starts as Params(), which sets limits of 1.0 to 2.0. It is read on every detect call, so
     * setParams affects only later calls.
     */
    private var params: MultipleObjectsDetector.Params = MultipleObjectsDetector.Params()

    external private fun ctor(): Long
    external private fun detectBitmap(coreInstancePtr: Long, image: Bitmap, orientation: Int, minAspectRatio: Float, maxAspectRatio: Float): List<Polygon>
    external private fun detectNV21(coreInstancePtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int, minAspectRatio: Float, maxAspectRatio: Float): List<Polygon>
    external private fun dtor(nativePtr : Long)

    override fun detectOnBitmap(image: Bitmap, orientation: Int): List<Polygon> {
        return detectBitmap(nativePtr, image, orientation, params.minAspectRatio, params.maxAspectRatio)
    }

    override fun detectOnNV21(nv21: ByteArray, width: Int, height: Int, orientation: Int): List<Polygon> {
        return detectNV21(nativePtr, nv21, width, height, orientation, params.minAspectRatio, params.maxAspectRatio)
    }

    @Throws(Throwable::class)
    protected fun finalize() {
        dtor(nativePtr)
    }

    override fun setParams(params: MultipleObjectsDetector.Params) {
        this.params = params
    }
}
