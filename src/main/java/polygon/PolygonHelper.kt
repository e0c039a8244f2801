package polygon

import android.graphics.PointF
import io.gallero.sdk.core.contourdetector.Line2D

/** Converts a page polygon (relative 0..1 points) to the editor's corner pixels on an image of the set size, and back. */
class PolygonHelper {

    private var width = 1
    private var height = 1

    fun setImageSize(width: Int, height: Int) {
        this.width = width.coerceAtLeast(1)
        this.height = height.coerceAtLeast(1)
    }

    fun fitCornersToPolygon(polygon: List<PointF>, corners: MutableList<PointF>) {
        polygon.forEachIndexed { i, point ->
            if (i < corners.size) corners[i].set(point.x * width, point.y * height)
        }
    }

    fun fitPolygonToCorners(corners: List<PointF>, polygon: List<PointF>) {
        corners.forEachIndexed { i, corner ->
            if (i < polygon.size) polygon[i].set(corner.x / width, corner.y / height)
        }
    }

    /** The detected lines (relative) in image pixels. */
    fun filterLines(lines: List<Line2D>): List<Line2D> = lines.map {
        Line2D(PointF(it.start.x * width, it.start.y * height), PointF(it.end.x * width, it.end.y * height))
    }
}
