/*
 * Reports true once the detection status has counted as OK for enough consecutive frames; a status
 * counts as OK when it is OK, or OK_BUT_BAD_ASPECT_RATIO while that flag is set, and any other
 * status resets the count to zero.
 */
package detection

import io.gallero.sdk.core.contourdetector.DetectionStatus
import autosnap.Stabilizer
import java.util.concurrent.atomic.AtomicInteger

/**
 * Emits result ([check] == true) if status is [DetectionStatus.OK] and stable for some consecutive frames.
 */
class DetectionStatusStabilizer : Stabilizer<DetectionStatus> {
  private val consecutiveCount = AtomicInteger(0)

  private var ignoreBadAspectRatio = false

  override fun check(param: DetectionStatus): Boolean {
    val isOk = param == DetectionStatus.OK ||
      (ignoreBadAspectRatio && param == DetectionStatus.OK_BUT_BAD_ASPECT_RATIO)
    // The count is read before it is incremented, so the third OK frame in a row is the first to
    // return true. After that the count stays at 2.
    val isStable = consecutiveCount.get() >= 2

    return when {
      isOk && isStable -> {
        true
      }
      isOk -> {
        consecutiveCount.incrementAndGet()
        false
      }
      else -> {
        consecutiveCount.set(0)
        false
      }
    }
  }

  fun setIgnoreBadAspectRatio(value: Boolean) {
    this.ignoreBadAspectRatio = value
  }

  companion object
}
