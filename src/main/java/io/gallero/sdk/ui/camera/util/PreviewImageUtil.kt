/*
 * Converts a raw NV21 preview frame into an upright Bitmap in three steps: compress it to JPEG at
 * quality 90, decode that JPEG, then rotate it when needed. A null result means compression or
 * decoding failed.
 */
package io.gallero.sdk.ui.camera.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import java.io.ByteArrayOutputStream

/** Turns camera preview frames into bitmaps. */
object PreviewImageUtil {

    /** The NV21 frame as a bitmap, turned upright by the frame's orientation (degrees). */
    @JvmStatic
    fun convertNV21ToBitmap(nv21: ByteArray, width: Int, height: Int, orientation: Int): Bitmap? {
        val jpeg = ByteArrayOutputStream()
        if (!YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(Rect(0, 0, width, height), 90, jpeg)) return null
        val bitmap = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size()) ?: return null
        // Multiples of 360, including 0 and -360, return the decoded bitmap unrotated. A rotation
        // of 90 or 270 swaps the sides, so a 640x480 frame comes back as 480x640.
        if (orientation % 360 == 0) return bitmap
        val matrix = Matrix().apply { postRotate(orientation.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
