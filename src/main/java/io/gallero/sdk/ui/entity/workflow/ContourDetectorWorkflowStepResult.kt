/*
 * Holds the outcome of a contour-detection step: the step, an optional polygon, the detection
 * status and score, and two optional pages. It moves that outcome through a Parcel. The polygon
 * has no single parcel call, so it is written as a presence flag, a count and the points.
 * createFromParcel must read in exactly the order writeToParcel writes. Defaults give an empty
 * polygon, a nothing-detected status and a score of 0.0.
 */
package io.gallero.sdk.ui.entity.workflow

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import app.page.Page
import io.gallero.sdk.core.contourdetector.DetectionStatus

data class ContourDetectorWorkflowStepResult(
    override val step: WorkflowStep,
    val polygon: List<PointF>? = emptyList(),
    val detectionStatus: DetectionStatus = DetectionStatus.ERROR_NOTHING_DETECTED,
    val detectionScore: Double = 0.0,
    override var capturedPage: Page? = null,
    override var videoFramePage: Page? = null
) : BasicWorkflowStepResult(step) {

    companion object CREATOR : Parcelable.Creator<ContourDetectorWorkflowStepResult> {
        override fun createFromParcel(parcel: Parcel) =
            ContourDetectorWorkflowStepResult(
                parcel.readParcelable<WorkflowStep>(ContourDetectorWorkflowStepResult::class.java.classLoader)!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<PointF>(size).apply {
                        for (i in 0 until size) {
                            // Every point must be non-null, or the !! throws partway through the
                            // read.
                            this.add(parcel.readParcelable<PointF>(ContourDetectorWorkflowStepResult::class.java.classLoader)!!)
                        }
                    }
                },
                DetectionStatus.valueOf(parcel.readString()!!),
                parcel.readDouble(),
                parcel.readParcelable<Page>(ContourDetectorWorkflowStepResult::class.java.classLoader),
                parcel.readParcelable<Page>(ContourDetectorWorkflowStepResult::class.java.classLoader)
            )

        override fun newArray(size: Int) = arrayOfNulls<ContourDetectorWorkflowStepResult>(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(step, flags)
        // Presence flag, then the point count and the points
        if (polygon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(polygon.size)
            // For example, a four-corner polygon writes 1, then 4, then four PointF entries.
            polygon.forEach { point ->
                out.writeParcelable(point, flags)
            }
        }
        out.writeString(detectionStatus.name)
        out.writeDouble(detectionScore)
        out.writeParcelable(capturedPage, flags)
        out.writeParcelable(videoFramePage, flags)
    }
}
