/*
 * Holds the outcome of a workflow step that scans a payment form: the step, captured pages, the
 * recognition result and an optional polygon of points. It makes that outcome Parcelable.
 * writeToParcel appends the fields in a fixed order, with the polygon encoded as a presence flag,
 * a count and the points. CREATOR reads them back in that same order.
 */
package io.gallero.sdk.ui.entity.workflow

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import app.page.Page
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult

data class PayFormWorkflowStepResult(
        override val step: WorkflowStep,
        override var capturedPage: Page? = null,
        override var videoFramePage: Page? = null,
        val payformResult: PayFormRecognitionResult? = null,
        val polygon: List<PointF>? = null) : BasicWorkflowStepResult(step) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(step, flags)
        out.writeParcelable(capturedPage, flags)
        out.writeParcelable(videoFramePage, flags)
        out.writeParcelable(payformResult, flags)

        // A leading 0 or 1 keeps null apart from an empty list. Null writes only 0, an empty list
        // writes 1 and then 0, and a four-point polygon writes 1, 4 and four point entries.
        if (polygon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(polygon.size)
            polygon.forEach {
                out.writeParcelable(it, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PayFormWorkflowStepResult> = object : Parcelable.Creator<PayFormWorkflowStepResult> {
            override fun createFromParcel(parcel: Parcel): PayFormWorkflowStepResult {
                return PayFormWorkflowStepResult(
                        step = parcel.readParcelable(PayFormWorkflowStepResult::class.java.classLoader)!!,
                        capturedPage = parcel.readParcelable(PayFormWorkflowStepResult::class.java.classLoader),
                        videoFramePage = parcel.readParcelable(PayFormWorkflowStepResult::class.java.classLoader),
                        payformResult = parcel.readParcelable(PayFormWorkflowStepResult::class.java.classLoader),
                        polygon = if (parcel.readInt() == 0) null else {
                            val listSize = parcel.readInt()
                            // The list has nullable elements because readParcelable returns
                            // PointF?. The unchecked cast below does not check the elements. It
                            // relies on writeToParcel having stored the points of a List<PointF>,
                            // whose elements cannot be null.
                            val list = ArrayList<PointF?>(listSize)
                            repeat(listSize) {
                                val point: PointF? = parcel.readParcelable(PayFormWorkflowStepResult::class.java.classLoader)
                                list.add(point)
                            }
                            @Suppress("UNCHECKED_CAST")
                            (list as List<PointF>)
                        }
                )
            }

            override fun newArray(size: Int): Array<PayFormWorkflowStepResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
