/*
 * Accepts a non-empty polygon when corners 0 and 2 each moved less than 0.05 on both axes since
 * the previous call. The first polygon after a reset or after an empty list is always accepted,
 * and an empty list clears the stored polygon.
 */
package detection

import android.graphics.PointF
import autosnap.Stabilizer
import kotlin.math.abs

class PolygonStabilizer : Stabilizer<List<PointF>> {
  private var lastPolygon: List<PointF>? = null

  fun isSimilar(
    lastDetectedPolygon: List<PointF>,
    polygon: List<PointF>
  ): Boolean {
    // Only indices 0 and 2 are read, so both lists need at least three points or this throws.
    return abs(lastDetectedPolygon[0].x - polygon[0].x) < 0.05 &&
      abs(lastDetectedPolygon[0].y - polygon[0].y) < 0.05 &&
      abs(lastDetectedPolygon[2].x - polygon[2].x) < 0.05 &&
      abs(lastDetectedPolygon[2].y - polygon[2].y) < 0.05
  }

  override fun check(param: List<PointF>): Boolean {
    val lastDetectedPolygon = lastPolygon
    return if (param.isEmpty()) {
      lastPolygon = null
      false
    } else {
      lastPolygon = param
      lastDetectedPolygon == null || isSimilar(lastDetectedPolygon, param)
    }
  }

  /**
   * Resets the internal state of the stabilizer.
   */
  fun reset() {
    lastPolygon = null
  }

  companion object
}
