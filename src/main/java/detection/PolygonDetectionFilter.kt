/*
 * Puts two stabilizers in front of the base auto-snapper's predicates. A frame's Param reaches
 * super.runPredicates only when its status and its polygon are both stable. Otherwise the parent's
 * predicates are reset and false is returned.
 */
package detection

import android.graphics.PointF
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.ui.camera.IGalleroCameraView
import autosnap.BaseAutoSnapper

/**
 * Emits results only if the detection status and the polygon are stable for some consecutive frames.
 */
abstract class PolygonDetectionFilter(cameraView: IGalleroCameraView) : BaseAutoSnapper<PolygonDetectionFilter.Param>(cameraView) {

  data class Param(
    val status: DetectionStatus,
    val polygon: List<PointF>,
  )

  val statusStabilizer = DetectionStatusStabilizer()
  private val polygonStabilizer = PolygonStabilizer()

  override fun resetPredicates() {
    super.resetPredicates()
    polygonStabilizer.reset()
  }

  override fun runPredicates(param: Param): Boolean {
    // The && short-circuits, so when the status check fails the polygon stabilizer is not called
    // and keeps its last polygon.
    return if (statusStabilizer.check(param.status) && polygonStabilizer.check(param.polygon)) {
      super.runPredicates(param)
    } else {
      super.resetPredicates()
      false
    }
  }

  fun setIgnoreBadAspectRatio(value: Boolean) {
    statusStabilizer.setIgnoreBadAspectRatio(value)
  }
}
