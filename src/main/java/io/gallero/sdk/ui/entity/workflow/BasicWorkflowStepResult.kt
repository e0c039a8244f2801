/*
 * Base parcelable result for a workflow step, holding the step and an optional captured page and
 * video-frame page. The barcode, contour and certificate results extend it and override
 * writeToParcel with their own field layouts.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcel
import android.os.Parcelable
import app.page.Page

open class BasicWorkflowStepResult(
    override val step: WorkflowStep,
    override var capturedPage: Page? = null,
    override var videoFramePage: Page? = null
) : WorkflowStepResult(step) {

    companion object CREATOR : Parcelable.Creator<BasicWorkflowStepResult> {
        override fun createFromParcel(parcel: Parcel) =
            BasicWorkflowStepResult(
                parcel.readParcelable<WorkflowStep>(BasicWorkflowStepResult::class.java.classLoader)!!,
                parcel.readParcelable<Page>(BasicWorkflowStepResult::class.java.classLoader),
                parcel.readParcelable<Page>(BasicWorkflowStepResult::class.java.classLoader)
            )

        override fun newArray(size: Int) = arrayOfNulls<BasicWorkflowStepResult>(size)
    }

    /**
     * None of the subclasses shown here override this, so they also report no special contents.
     */
    override fun describeContents() = 0

    /**
     * The order is step, captured page, then video-frame page, which is the order createFromParcel
     * reads them in.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(step, flags)
        out.writeParcelable(capturedPage, flags)
        out.writeParcelable(videoFramePage, flags)
    }
}
