/*
 * Wraps a native MRZ recognizer behind a JNI handle. Construction calls ctor with the cascade file
 * path and keeps the returned Long in recognizerPtr. Each public method forwards that handle plus
 * its input to a matching external function, and finalize hands the handle to dtor. Inputs can be
 * JPEG, NV21 or BGR byte arrays, a Bitmap, or an MRZ string that has already been read; the area
 * variants also take a sub-rectangle. Results come back as a nullable MRZRecognitionResult.
 */
package io.gallero.mrzscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.mrzscanner.model.MRZRecognitionResult

class MRZRecognizer(cascadeFilePath: String) {

    /**
     * Returns an opaque native handle that every other external call takes as its first argument.
     */
    private external fun ctor(cascadeFile: String): Long
    private external fun dtor(handle: Long)

    private external fun recognizeBGR(ptr: Long, bgrImage: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult?
    private external fun recognizeJPEG(ptr: Long, jpegImage: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult?
    private external fun recognize(ptr: Long, nv21Image: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult?
    private external fun recognizeBitmap(ptr: Long, bitmap: Bitmap, orientation: Int): MRZRecognitionResult?

    private external fun recognizeInAreaJPEG(ptr: Long, jpegImage: ByteArray, width: Int, height: Int, orientation: Int, areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int, detectMRZ: Boolean): MRZRecognitionResult?
    private external fun recognizeInAreaNV21(ptr: Long, nv21Image: ByteArray, width: Int, height: Int, orientation: Int, areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int, detectMRZ: Boolean): MRZRecognitionResult?

    private external fun parseStringNative(ptr: Long, mrzString: String): MRZRecognitionResult?

    val recognizerPtr: Long = ctor(cascadeFilePath)

    fun recognizeMRZJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult?
    {
        return recognizeJPEG(recognizerPtr, jpeg, width, height, orientation)
    }

    fun recognizeMRZ(nv21: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult?
    {
        return recognize(recognizerPtr, nv21, width, height, orientation)
    }

    @Suppress("unused")
    fun parseMRZString(mrzString: String): MRZRecognitionResult?
    {
        return parseStringNative(recognizerPtr, mrzString)
    }

    fun recognizeMRZBitmap(bitmap: Bitmap, orientation: Int): MRZRecognitionResult?
    {
        return recognizeBitmap(recognizerPtr, bitmap, orientation)
    }

    @Suppress("unused")
    fun recognizeMRZBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult?
    {
        return recognizeBGR(recognizerPtr, bgr, width, height, orientation)
    }

    @Suppress("unused")
    fun recognizeMRZInAreaJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int, areaRect: Rect, detectMRZ: Boolean): MRZRecognitionResult?
    {
        // The Rect is split into left, top, width() and height(), where width is right minus left
        // and height is bottom minus top, so Rect(10, 20, 110, 70) passes 10, 20, 100, 50.
        return recognizeInAreaJPEG(recognizerPtr, jpeg, width, height, orientation, areaRect.left, areaRect.top, areaRect.width(), areaRect.height(), detectMRZ)
    }

    @Suppress("unused")
    fun recognizeInAreaNV21(nv21: ByteArray, width: Int, height: Int, orientation: Int, areaRect: Rect, detectMRZ: Boolean): MRZRecognitionResult?
    {
        // Resolves to the private external overload of the same name because the argument list
        // carries four Ints instead of a Rect.
        return recognizeInAreaNV21(recognizerPtr, nv21, width, height, orientation, areaRect.left, areaRect.top, areaRect.width(), areaRect.height(), detectMRZ)
    }

    /**
     * Passes the handle from ctor to dtor; no other method of this object may run afterwards,
     * since all of them reuse recognizerPtr.
     */
    fun finalize() {
        dtor(recognizerPtr)
    }
}
