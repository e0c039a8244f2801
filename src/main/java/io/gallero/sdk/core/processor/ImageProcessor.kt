/*
 * Creates a native processor handle when constructed and passes it, with the image and an
 * operations string, to native routines for bitmaps, NV21 frames or JPEG bytes. The handle is
 * passed to dtor once the object is finalized.
 */
package io.gallero.sdk.core.processor

import android.graphics.Bitmap

// Wraps the native image processor instance.
class ImageProcessor {

    @JvmField
    val nativePtr: Long
    /**
     * A zero handle means native creation failed, so construction stops with an exception instead
     * of leaving an object without a handle.
     */
    init {
        nativePtr = ctor()
        if (nativePtr == 0L) {
            throw IllegalStateException("Failed to create native resources.")
        }
    }

    /**
     * The bitmap path may return null, while the NV21 and JPEG paths declare a non-null Bitmap.
     */
    fun processBitmap(image: Bitmap, operations: String, forceCpu: Boolean) = processImage(nativePtr, image, operations, forceCpu)

    fun processNv21Frame(nv21: ByteArray, width: Int, height: Int, operations: String, forceCpu: Boolean) =
        processNv21(nativePtr, nv21, width, height, operations, forceCpu)

    fun processJpegData(jpeg: ByteArray, operations: String, forceCpu: Boolean) =
        processJpeg(nativePtr, jpeg, operations, forceCpu)

    /**
     * This runs when the garbage collector finalizes the wrapper, so the handle lasts as long as
     * this object is reachable.
     */
    fun finalize() {
        dtor(nativePtr)
    }

    private external fun ctor(): Long
    private external fun dtor(ptr: Long)

    private external fun processImage(
        ptr: Long,
        bitmap: Bitmap,
        operations: String,
        forceCpu: Boolean
    ): Bitmap?

    private external fun processNv21(
        ptr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        operations: String,
        forceCpu: Boolean
    ): Bitmap

    private external fun processJpeg(
        ptr: Long,
        jpeg: ByteArray,
        operations: String,
        forceCpu: Boolean
    ): Bitmap
}
