/*
 * Describes a workflow step that scans barcodes. It carries the accepted formats, an optional
 * finder view size and a validation handler whose default returns null. For the base WorkflowStep,
 * the constructor turns a finder view size into a single PageAspectRatio of its width and height,
 * or an empty list when none is given. writeToParcel and CREATOR encode and decode the fields in
 * one fixed order.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcel
import android.os.Parcelable
import barcode2.BarcodeFormat
import io.gallero.sdk.core.contourdetector.PageAspectRatio

data class ScanBarCodeWorkflowStep(override val title: String = "",
                                   override val message: String = "",
                                   val acceptedCodeTypes: List<BarcodeFormat> = emptyList(),
                                   val finderViewSize: FinderViewSize? = null,
                                   override val workflowStepValidation: WorkflowStep.WorkflowStepValidationHandler<BarCodeWorkflowStepResult> = WorkflowStep.WorkflowStepValidationHandler<BarCodeWorkflowStepResult> { null }) : WorkflowStep(
        title,
        message,
        finderViewSize?.let { listOf(PageAspectRatio(it.width, it.height)) }.orEmpty(),
        false,
        false,
        workflowStepValidation
) {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(title)
        writeString(message)
        writeInt(acceptedCodeTypes.size)
        // Formats are written as enum names after a count. CREATOR rebuilds them with valueOf, so
        // a name that BarcodeFormat lacks on the reading side throws IllegalArgumentException.
        acceptedCodeTypes.forEach { writeString(it.name) }
        if (finderViewSize == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size is written inline with no class marker, so it must be read with
            // FinderViewSize.CREATOR directly, as createFromParcel does after checking the flag.
            finderViewSize.writeToParcel(this, flags)
        }
        writeSerializable(workflowStepValidation)
        // Makes the run block, and so this expression-bodied override, evaluate to Unit.
        Unit
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScanBarCodeWorkflowStep> {
            override fun createFromParcel(parcel: Parcel): ScanBarCodeWorkflowStep {
                return parcel.run {
                    @Suppress("UNCHECKED_CAST")
                    ScanBarCodeWorkflowStep(readString()!!,
                            readString()!!,
                            readInt().let { count -> ArrayList<BarcodeFormat>(count).apply { repeat(count) { add(BarcodeFormat.valueOf(readString()!!)) } } },
                            if (readInt() == 0) null else FinderViewSize.CREATOR.createFromParcel(parcel),
                            readSerializable() as WorkflowStep.WorkflowStepValidationHandler<BarCodeWorkflowStepResult>)
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<ScanBarCodeWorkflowStep>(size)
        }
    }
}
