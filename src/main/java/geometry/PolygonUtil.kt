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
    @JvmStatic
    fun rotate(polygon: List<PointF>, degrees: Int): List<PointF> {
        var points = polygon
        repeat(((degrees % 360 + 360) % 360) / 90) {
            points = points.map { PointF(1f - it.y, it.x) }
        }
        return points
    }
}
