package geometry

import android.graphics.PointF

/** Helpers for page polygons: four corners in relative (0..1) image coordinates. */
object PolygonUtil {

    /** The whole image: top left, top right, bottom right, bottom left. */
    @JvmStatic
    fun defaultPolygon(): List<PointF> = listOf(PointF(0f, 0f), PointF(1f, 0f), PointF(1f, 1f), PointF(0f, 1f))

    /** The points a polygon must reach to select the whole image. */
    @JvmStatic
    fun selectionPoints(): List<PointF> = defaultPolygon()

    /** Turns a polygon with its image by a multiple of 90 degrees clockwise. */
    /**
     * Width / height of a normalized 4-point polygon (top-left, top-right, bottom-right,
     * bottom-left) in image pixels, as the preview shows it: a frame rotated by 90 or 270 degrees
     * swaps width and height. Each side is the mean of its two opposite edges.
     */
    @JvmStatic
    fun calculateAspectRatio(polygon: List<PointF>, imageWidth: Int, imageHeight: Int, previewFrameRotation: Int): Double {
        fun edge(a: PointF, b: PointF) =
            Math.hypot(((b.x - a.x) * imageWidth).toDouble(), ((b.y - a.y) * imageHeight).toDouble())
        val width = (edge(polygon[0], polygon[1]) + edge(polygon[3], polygon[2])) / 2
        val height = (edge(polygon[0], polygon[3]) + edge(polygon[1], polygon[2])) / 2
        val rotated = ((previewFrameRotation % 360 + 360) % 360) / 90 % 2 == 1
        return if (rotated) height / width else width / height
    }

    @JvmStatic
    fun rotate(polygon: List<PointF>, degrees: Int): List<PointF> {
        var points = polygon
        repeat(((degrees % 360 + 360) % 360) / 90) {
            points = points.map { PointF(1f - it.y, it.x) }
        }
        return points
    }
}
