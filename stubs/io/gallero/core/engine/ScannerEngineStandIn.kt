/*
 * Stand-in for the scanner SDK's native engine ("scanbotsdk"), which can't be had: the page
 * contour detector and the image processor behind ContourDetector's and the core ImageProcessor's
 * `external fun`s (the Robolectric host routes those to this object, see src/test ScannerEngineShadows).
 * Detection: the page is the bounding box of the pixels clearly brighter than the image's border;
 * processing runs the JSON operations (crop with perspective, rotate, resize, filters) with
 * android.graphics.
 */
package io.gallero.core.engine

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import com.google.gson.JsonParser
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.contourdetector.DetectionStatus
import kotlin.math.hypot
import kotlin.math.max

object ScannerEngineStandIn {

    /** Finds the page in a grid of luminance values (0..255), row by row. */
    fun detect(luma: IntArray, width: Int, height: Int, acceptedSizeScore: Double): DetectionResult {
        if (width < 3 || height < 3) return nothing(DetectionStatus.ERROR_NOTHING_DETECTED)
        val mean = luma.average()
        if (mean < DARK) return nothing(DetectionStatus.ERROR_TOO_DARK)
        val border = (0 until width).sumOf { luma[it] + luma[(height - 1) * width + it] } / (2.0 * width)
        var left = width; var top = height; var right = -1; var bottom = -1
        for (y in 0 until height) for (x in 0 until width) {
            if (luma[y * width + x] > border + CONTRAST) {
                if (x < left) left = x; if (x > right) right = x
                if (y < top) top = y; if (y > bottom) bottom = y
            }
        }
        if (right < 0) return nothing(DetectionStatus.ERROR_NOTHING_DETECTED)
        val w = width.toFloat(); val h = height.toFloat()
        val polygonF = listOf(PointF(left / w, top / h), PointF((right + 1) / w, top / h), PointF((right + 1) / w, (bottom + 1) / h), PointF(left / w, (bottom + 1) / h))
        val score = 100.0 * (right + 1 - left) * (bottom + 1 - top) / (width * height)
        val status = if (score * 4 < acceptedSizeScore) DetectionStatus.OK_BUT_TOO_SMALL else DetectionStatus.OK
        return DetectionResult(status, polygonF.map { Point((it.x * width).toInt(), (it.y * height).toInt()) }, polygonF, score, emptyList(), emptyList())
    }

    fun detect(bitmap: Bitmap, acceptedSizeScore: Double): DetectionResult {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return detect(IntArray(pixels.size) { luminance(pixels[it]) }, bitmap.width, bitmap.height, acceptedSizeScore)
    }

    fun detectNv21(nv21: ByteArray, width: Int, height: Int, acceptedSizeScore: Double) =
        detect(IntArray(width * height) { nv21[it].toInt() and 0xFF }, width, height, acceptedSizeScore)

    /** Runs the operations (the JSON list the SDK's ImageProcessor sends) on the image. */
    fun process(image: Bitmap, operations: String): Bitmap {
        var bitmap = image
        for (element in JsonParser.parseString(operations).asJsonArray) {
            val operation = element.asJsonObject
            bitmap = when (operation.get("operation").asString) {
                "CROP" -> crop(bitmap, operation.getAsJsonArray("polygon").map { PointF(it.asJsonObject.get("x").asFloat, it.asJsonObject.get("y").asFloat) })
                "ROTATE" -> rotate(bitmap, operation.get("degrees").asInt)
                "RESIZE" -> resize(bitmap, operation.get("maxSize").asInt)
                "FILTER" -> if (operation.get("filterType").asString == "NONE") bitmap else binarize(bitmap)
                else -> bitmap
            }
        }
        return bitmap
    }

    fun processJpeg(jpeg: ByteArray, operations: String) = process(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size), operations)

    /** Cuts the quadrangle (relative corners, clockwise from top left) out, straightened to a rectangle. */
    private fun crop(bitmap: Bitmap, polygon: List<PointF>): Bitmap {
        if (polygon.size != 4) return bitmap
        val src = polygon.flatMap { listOf(it.x * bitmap.width, it.y * bitmap.height) }.toFloatArray()
        val width = max(1.0, max(hypot((src[2] - src[0]).toDouble(), (src[3] - src[1]).toDouble()), hypot((src[4] - src[6]).toDouble(), (src[5] - src[7]).toDouble()))).toInt()
        val height = max(1.0, max(hypot((src[6] - src[0]).toDouble(), (src[7] - src[1]).toDouble()), hypot((src[4] - src[2]).toDouble(), (src[5] - src[3]).toDouble()))).toInt()
        val dst = floatArrayOf(0f, 0f, width.toFloat(), 0f, width.toFloat(), height.toFloat(), 0f, height.toFloat())
        val matrix = Matrix().apply { setPolyToPoly(src, 0, dst, 0, 4) }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
            Canvas(it).drawBitmap(bitmap, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        }
    }

    private fun rotate(bitmap: Bitmap, degrees: Int): Bitmap =
        if (degrees % 360 == 0) bitmap
        else Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees.toFloat()) }, true)

    private fun resize(bitmap: Bitmap, maxSize: Int): Bitmap {
        val ratio = maxSize.toFloat() / max(bitmap.width, bitmap.height)
        return if (ratio >= 1f) bitmap
        else Bitmap.createScaledBitmap(bitmap, max(1, (bitmap.width * ratio).toInt()), max(1, (bitmap.height * ratio).toInt()), true)
    }

    private fun binarize(bitmap: Bitmap): Bitmap {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        for (i in pixels.indices) pixels[i] = if (luminance(pixels[i]) > 127) -0x1 else -0x1000000
        return Bitmap.createBitmap(pixels, bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    }

    private fun luminance(argb: Int) = ((argb shr 16 and 0xFF) * 299 + (argb shr 8 and 0xFF) * 587 + (argb and 0xFF) * 114) / 1000

    private fun nothing(status: DetectionStatus) = DetectionResult(status, emptyList(), emptyList(), 0.0, emptyList(), emptyList())

    private const val DARK = 30.0
    private const val CONTRAST = 40
}
