package io.gallero.sdk.process

import android.graphics.Bitmap

/**
 * A class that provides methods to estimate blur of image data.
 */
internal class NativeBlurEstimator {

    /**
     * The native instance is created in the constructor and passed to every external call. It is
     * freed only in finalize, so it lives until garbage collection.
     */
    internal val nativePtr: Long = ctor()

    private external fun calcBlur(coreInstancePtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int): Double
    private external fun calcBlurBGR(coreInstancePtr: Long, bgr: ByteArray, width: Int, height: Int, orientation: Int): Double
    private external fun calcBlurJPEG(coreInstancePtr: Long, jpeg: ByteArray, width: Int, height: Int, orientation: Int): Double
    private external fun calcBlurBitmap(coreInstancePtr: Long, bitmap: Bitmap, orientation: Int): Double

    /**
     * Estimates how blurry the given image is.
     * @param  width  The width of the image in pixels.
     * @param  height The height of the image in pixels.
     * @param  nv21   The image data as a byte array in NV21 format.
     * @return The blurriness value.
     */
    fun estimate(nv21: ByteArray, width: Int, height: Int, orientation: Int): Float {
        // The native result is a Double and is narrowed to Float for callers.
        return calcBlur(this.nativePtr, nv21, width, height, orientation).toFloat()
    }

    /**
     * Estimates how blurry the given image is.
     * @param  width  The width of the image in pixels.
     * @param  height The height of the image in pixels.
     * @param  bgr   The image data as a byte array in BGR format.
     * @return The blurriness value.
     */
    fun estimateInBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): Float {
        return calcBlurBGR(nativePtr, bgr, width, height, orientation).toFloat()
    }

    /**
     * Estimates how blurry the given image is.
     * @param  width  The width of the image in pixels.
     * @param  height The height of the image in pixels.
     * @param  jpeg   The image data as a byte array in JPEG format.
     * @return The blurriness value.
     */
    fun estimateInJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int): Float {
        return calcBlurJPEG(nativePtr, jpeg, width, height, orientation).toFloat()
    }

    /**
     * Estimates how blurry the given image is.
     * @param  bitmap   The image data as an Android bitmap.
     * @return The blurriness value.
     */
    fun estimateInBitmap(bitmap: Bitmap, orientation: Int): Float {
        return calcBlurBitmap(nativePtr, bitmap, orientation).toFloat()
    }

    private external fun ctor(): Long

    private external fun dtor(ptr: Long)

    /**
     * Called by the garbage collector. After dtor runs, nativePtr refers to a freed instance and
     * must not be passed to native calls again.
     */
    fun finalize() {
        dtor(nativePtr)
    }
}
