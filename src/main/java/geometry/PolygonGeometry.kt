package geometry

import android.graphics.PointF
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Maps page polygons (relative 0..1 points of a camera frame) to view coordinates, turning them by
 * the frame's orientation; and the edges and lines the polygon editor drags and snaps to.
 */
class PolygonGeometry {

    private var left = 0
    private var top = 0
    private var right = 0
    private var bottom = 0
    private var frameOrientation = 0

    fun setViewBounds(left: Int, top: Int, right: Int, bottom: Int) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    fun setFrameOrientation(orientation: Int) {
        frameOrientation = orientation
    }

    /** Writes x, y of each point, turned upright and in view pixels, into [coordinates]. */
    fun mapToViewCoordinates(points: List<PointF>, coordinates: FloatArray) {
        PolygonUtil.rotate(points, frameOrientation).forEachIndexed { i, point ->
            if (2 * i + 1 < coordinates.size) {
                coordinates[2 * i] = left + point.x * (right - left)
                coordinates[2 * i + 1] = top + point.y * (bottom - top)
            }
        }
    }

    /** Writes each side of the polygon as a line (x1, y1, x2, y2, in view pixels) into [lines]. */
    fun mapToLines(points: List<PointF>, lines: FloatArray) {
        val coordinates = FloatArray(points.size * 2)
        mapToViewCoordinates(points, coordinates)
        for (i in points.indices) {
            val next = (i + 1) % points.size
            if (4 * i + 3 >= lines.size) break
            lines[4 * i] = coordinates[2 * i]
            lines[4 * i + 1] = coordinates[2 * i + 1]
            lines[4 * i + 2] = coordinates[2 * next]
            lines[4 * i + 3] = coordinates[2 * next + 1]
        }
    }

    /** The infinite line through two points. */
    class EdgeLine {
        private val start = PointF()
        private val end = PointF()

        fun update(a: PointF, b: PointF) {
            start.set(a)
            end.set(b)
        }

        /** Distance from a point to this line. */
        fun distanceTo(point: PointF): Double {
            val dx = (end.x - start.x).toDouble()
            val dy = (end.y - start.y).toDouble()
            val length = hypot(dx, dy)
            if (length == 0.0) return hypot((point.x - start.x).toDouble(), (point.y - start.y).toDouble())
            return abs(dy * (point.x - start.x) - dx * (point.y - start.y)) / length
        }

        /** Where this line crosses [other]; NaN coordinates for parallel lines. */
        fun intersection(other: EdgeLine): PointF {
            val d = (start.x - end.x) * (other.start.y - other.end.y) - (start.y - end.y) * (other.start.x - other.end.x)
            if (d == 0f) return PointF(Float.NaN, Float.NaN)
            val a = start.x * end.y - start.y * end.x
            val b = other.start.x * other.end.y - other.start.y * other.end.x
            return PointF(
                (a * (other.start.x - other.end.x) - (start.x - end.x) * b) / d,
                (a * (other.start.y - other.end.y) - (start.y - end.y) * b) / d
            )
        }
    }

    /**
     * One side of the polygon (pointA to pointB) with the corners beyond its ends (prevPoint,
     * nextPoint): dragging it moves the side along its neighbours' lines.
     */
    class PolygonEdge {
        var pointA = PointF()
        var pointB = PointF()
        var prevPoint = PointF()
        var nextPoint = PointF()
        var grabX = 0f
        var grabY = 0f
        var snapped = false
        val line = EdgeLine()
        val prevLine = EdgeLine()
        val nextLine = EdgeLine()

        /** The middle of the side, where its handle is drawn. */
        val handle: PointF
            get() = PointF((pointA.x + pointB.x) / 2, (pointA.y + pointB.y) / 2)

        fun isHorizontal() = abs(pointB.x - pointA.x) >= abs(pointB.y - pointA.y)

        /** The side's angle in degrees. */
        fun rotationAngle() = Math.toDegrees(atan2((pointB.y - pointA.y).toDouble(), (pointB.x - pointA.x).toDouble())).toFloat()
    }
}
