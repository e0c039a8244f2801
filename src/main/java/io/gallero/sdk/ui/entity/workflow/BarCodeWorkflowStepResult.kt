/*
 * Holds the outcome of a barcode workflow step: the step, two optional pages and an optional
 * barcode result. It moves that outcome through a Parcel. writeToParcel and the CREATOR companion
 * depend on one fixed field order, so a change on one side must also be made on the other.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcel
import android.os.Parcelable
import app.page.Page
import barcode2.BarcodeResult

data class BarCodeWorkflowStepResult(
    override val step: WorkflowStep,
    override var capturedPage: Page? = null,
    override var videoFramePage: Page? = null,
    val barcodeResults: BarcodeResult? = null
) : BasicWorkflowStepResult(step) {

    /**
     * Reads the fields in the same order that writeToParcel writes them. The step is required, so
     * a null step in the parcel makes the !! throw. The pages and the barcode result may come back
     * null.
     */
    companion object CREATOR : Parcelable.Creator<BarCodeWorkflowStepResult> {
        override fun createFromParcel(parcel: Parcel) =
            BarCodeWorkflowStepResult(
                parcel.readParcelable<WorkflowStep>(BarCodeWorkflowStepResult::class.java.classLoader)!!,
                parcel.readParcelable<Page>(BarCodeWorkflowStepResult::class.java.classLoader),
                parcel.readParcelable<Page>(BarCodeWorkflowStepResult::class.java.classLoader),
                parcel.readParcelable<BarcodeResult>(BarCodeWorkflowStepResult::class.java.classLoader)
            )

        override fun newArray(size: Int) = arrayOfNulls<BarCodeWorkflowStepResult>(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(step, flags)
        out.writeParcelable(capturedPage, flags)
        out.writeParcelable(videoFramePage, flags)
        out.writeParcelable(barcodeResults, flags)
    }
}
