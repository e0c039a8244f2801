/*
 * Carries the outcome of one workflow step that reads a machine readable zone (the step, up to two
 * captured pages and the recognition result) and lets it travel in a Parcel. writeToParcel writes
 * the four values in a fixed order, and CREATOR reads them back in that same order, so the two
 * must change together.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcel
import android.os.Parcelable
import app.page.Page
import io.gallero.mrzscanner.model.MRZRecognitionResult

data class MachineReadableZoneWorkflowStepResult(
        override val step: WorkflowStep,
        override var capturedPage: Page? = null,
        override var videoFramePage: Page? = null,
        val mrzResult: MRZRecognitionResult? = null) : BasicWorkflowStepResult(step) {
    /**
     * Each value is written as a nullable parcelable, and this order is the layout that
     * createFromParcel depends on.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(step, flags)
        out.writeParcelable(capturedPage, flags)
        out.writeParcelable(videoFramePage, flags)
        out.writeParcelable(mrzResult, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MachineReadableZoneWorkflowStepResult> = object : Parcelable.Creator<MachineReadableZoneWorkflowStepResult> {
            // Reads the entries in write order. The step is forced non-null with !!, so a parcel
            // whose first entry is null throws NullPointerException, while the other three values
            // may come back null.
            override fun createFromParcel(parcel: Parcel): MachineReadableZoneWorkflowStepResult {
                return MachineReadableZoneWorkflowStepResult(
                        step = parcel.readParcelable(MachineReadableZoneWorkflowStepResult::class.java.classLoader)!!,
                        capturedPage = parcel.readParcelable(MachineReadableZoneWorkflowStepResult::class.java.classLoader),
                        videoFramePage = parcel.readParcelable(MachineReadableZoneWorkflowStepResult::class.java.classLoader),
                        mrzResult = parcel.readParcelable(MachineReadableZoneWorkflowStepResult::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<MachineReadableZoneWorkflowStepResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
